package app.base;

import app.chat.list.ChatInjector;
import app.chat.list.ChatItemCallback;
import dagger.hilt.internal.GeneratedComponent;
import app.injection.ScreenInjector;
import app.listfilter.FilterFragmentInjector;
import app.login.LoginEmailFragmentInjector;
import app.login.LoginEmailLinkFragmentInjector;
import app.login.LoginGuestEmailFragmentInjector;
import app.login.LoginPasswordFragmentInjector;
import app.login.visit.LoginBadgeVisitor;
import app.login.visit.LoginCreatePasswordVisitor;
import app.meeting.picker.MeetingListCallback;
import app.meeting.picker.MeetingListListener;
import app.meeting.picker.MeetingOptionListener;
import app.meeting.picker.PersonalMessageFragmentInjector;
import ixlebex.OnboardingIxleBexInjector;
import app.reservation.ReservationFragmentInjector;
import app.session.SessionInjector;
import app.sharing.SharingFragmentInjector;
import app.swipe.DialogInjector;
import app.swipe.SwipeComponentInjector;
import app.obnorel.ObnoRelFragmentInjector;
import app.obnorel.ObnoRelInjector;
import injection.OnboardingMetadataInjector;
import app.ui.about.AboutFragmentVisitor;
import app.ui.base.NotificationsListener;
import app.ui.extras.ExtrasFragmentInjector;
import app.ui.switchevent.FragmentComponentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import auth.sso.SsoLoginListener;
import eventfilter.EventFilterEntryPoint;
import eventfilter.EventProgramEntryPoint;
import floorplan.FloorPlanHost;
import belvavo.BelvaVoFragmentInjector;
import menu.MenuFragmentInjector;
import pdfview.PdfViewerCallback;
import pdfview.TicketWalletCallback;
import pdfview.TicketWalletFragmentComponent;
import profile.IxleBexCallback;
import profile.FragmentInjectorA;
import profile.ProfileQrFragmentInjector;
import scan.ScanFragmentInjector;
import search.GlobalSearchFragmentInjector;
import sortfilter.SortCallback;

/**
 * Collects every screen, fragment and callback injector interface into one interface. The
 * component that implements it must then provide all of them, so a new screen is wired by
 * adding its injector interface here. Interfaces sharing the simple name FragmentInjector are
 * listed fully qualified, because they come from different packages and cannot all be imported.
 */
public interface ComponentBase extends
    FloorPlanHost,
    LoginBadgeVisitor,
    LoginCreatePasswordVisitor,
    LoginEmailFragmentInjector,
    LoginEmailLinkFragmentInjector,
    LoginGuestEmailFragmentInjector,
    LoginPasswordFragmentInjector,
    SsoLoginListener,
    FilterFragmentInjector,
    MenuFragmentInjector,
    ChatInjector,
    ChatItemCallback,
    app.schedule.FragmentInjector,
    BelvaVoFragmentInjector,
    app.ui.FragmentInjector,
    FragmentComponentInjector,
    NotificationsListener,
    schedule.FragmentInjector,
    EventFilterEntryPoint,
    EventProgramEntryPoint,
    SessionInjector,
    MeetingOptionListener,
    MeetingListCallback,
    MeetingListListener,
    PersonalMessageFragmentInjector,
    ExtrasFragmentInjector,
    SwipeComponentInjector,
    DialogInjector,
    AboutFragmentVisitor,
    ScanFragmentInjector,
    TicketWalletFragmentComponent,
    PdfViewerCallback,
    TicketWalletCallback,
    SharingFragmentInjector,
    app.listexpanded.FragmentInjector,
    SortCallback,
    profile.list.FragmentInjector,
    ObnoRelInjector,
    ObnoRelFragmentInjector,
    app.leads.notes.FragmentInjector,
    IxleBexCallback,
    FragmentInjectorA,
    ProfileQrFragmentInjector,
    GlobalSearchFragmentInjector,
    OnboardingIxleBexInjector,
    OnboardingMetadataInjector,
    ReservationFragmentInjector,
    ScreenInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
