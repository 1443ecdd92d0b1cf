/*
 * Shows one agenda session. onCreate hands the session id, item or schedule item from the
 * arguments to a SessionDetailsViewModel, and onViewCreated sets up fonts, clicks, LiveData
 * observers and the rating panel before asking the view model to load. All screen updates come
 * through inner observer classes; the selected-session observer drives renderSession, which fills
 * the header, times, participant count, tags, contributors and link rows. Click handlers read the
 * latest LiveData values at click time and return early while a needed value is still null. Popups
 * and the rating panel get small Function0 or Function1 objects that call back into the view
 * model.
 */
package app.session;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.GenericModel;
import at.intros.api.models.ScheduleItem;
import at.intros.api.models.SessionRole;
import at.intros.api.models.agenda.EventProgramItemTag;

import app.thing.CurrentUser;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.SessionDetailBinding;
import app.ui.binding.SessionDetailsBinding;
import app.ui.binding.SessionTagBinding;
import app.ui.binding.GripBottomSheetDialogBinding;
import app.ui.dialog.CustomAlertDialog;
import app.ui2.ConfirmationDialog;
import app.agenda.sessions.ContributorAdapter;
import app.attendance.SessionRecordingState;
import app.feedback.RatingFeedbackView;
import app.image.DateFormatter;
import app.image.ImageLoader;
import app.image.ImageScale;
import app.ui.tint.ColorUtils;
import app.ui.tint.ObserverWrapper;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ToastUtils;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;
import schedule.ScheduleFragment;
import app.ui.base2.BaseFragment;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.session.SessionDetailsViewModel;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * binding is assigned in onCreateView and dereferenced by every bind, click and observer method,
 * so those run only while the view exists.
 */
public final class SessionDetailsFragment extends SessionBaseFragment {

    /**
     * One shared formatter; its private helpers are still callable from this outer class because
     * it is nested.
     */
    public static final SessionTimeFormatter TIME_FORMATTER = new SessionTimeFormatter();
    private SessionDetailsBinding binding;
    /**
     * Stays null until setupAttendeesPanel runs, and stays null when there is no context then;
     * each user of it checks for null first.
     */
    private RatingFeedbackView attendeesPanel;
    private final Lazy viewModelLazy;

    public SessionDetailsFragment() {
        // The owner producer returns this fragment, so the view model lives in this fragment's own
        // store, not the activity's.
        ViewModelOwnerSupplier ownerFactory = new ViewModelOwnerSupplier(new FragmentSupplier(this));
        // NONE means no locking; the owner must first be read from one thread, which holds for
        // lifecycle calls on the main thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerFactory);
        // Store, extras and factory are all read from the same ownerLazy, so the owner is resolved
        // once and shared.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SessionDetailsViewModel.class), new ViewModelStoreSupplier(ownerLazy), new CreationExtrasSupplier(null, ownerLazy), new ViewModelFactorySupplier(this, ownerLazy));
    }

    public static final class SessionTimeFormatter {
        private SessionTimeFormatter() {
        }

        /**
         * Joins the start and end times, each formatted in the session's own timezone, with " - "
         * between them.
         */
        public final String formatSessionTimeRange(EventProgramItem session) {
            return formatStartTimeInZone(session) + " - " + formatEndTimeInZone(session);
        }

        private String formatStartTimeInZone(EventProgramItem item) {
            return DateFormatter.getInstance().formatClockTimeWithZone(item.getDateStart(), item.getTimezone());
        }

        private String formatEndTimeInZone(EventProgramItem item) {
            return DateFormatter.getInstance().formatClockTimeWithZone(item.getDateEnd(), item.getTimezone());
        }

        /**
         * Formats both ends in the device's default timezone; used when the container enables the
         * user's timezone.
         */
        private String formatLocalTimeRange(EventProgramItem item) {
            return DateFormatter.getInstance().formatClockTimeWithZone(item.getDateStart(), TimeZone.getDefault().getID()) + " - " + DateFormatter.getInstance().formatClockTimeWithZone(item.getDateEnd(), TimeZone.getDefault().getID());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        SessionDetailsBinding b2 = SessionDetailsBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = b2;

        ConstraintLayout root = b2.getRoot();

        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // Without arguments nothing is passed to the view model, which keeps its own defaults.
        if (args == null) return;
        String sessionId = args.getString("ARGS_SESSION_ID");
        // A missing or blank id becomes null; for example "   " is passed as null.
        getViewModel().setSessionId(Boolean.valueOf(!(sessionId == null || StringsKt.isBlank(sessionId))).booleanValue() ? sessionId : null);
        EventProgramItem session = (EventProgramItem) args.getParcelable("ARGS_SESSION");
        // observeSession is only called when a session item was passed; the schedule item below is
        // the fallback bindTitleAndDetails uses when no session is selected.
        if (session != null) {
            getViewModel().observeSession(session);
        }
        ScheduleItem scheduleItem = (ScheduleItem) args.getParcelable("ARGS_SCHEDULE_ITEM");
        getViewModel().setScheduleItem(Boolean.valueOf(scheduleItem != null).booleanValue() ? scheduleItem : null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The view model load runs last, after every observer is registered and the rating panel
        // exists.
        applyFonts();
        bindClickListeners();
        observeViewModel();
        setupAttendeesPanel();
        getViewModel().loadSessionDetails();
    }

    final SessionDetailsViewModel getViewModel() {
        // The first call creates the view model through the lazy chain built in the constructor;
        // later calls return the same instance.
        return (SessionDetailsViewModel) this.viewModelLazy.getValue();
    }

    private SessionDetailBinding applyFonts() {
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        App.Companion companion = App.Companion;
        // Title and show-more use the bold face, the detail texts below the regular face.
        TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoBold(), detailBinding.sessionTitle, detailBinding.descriptionShowMore);
        TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoRegular(), detailBinding.location, detailBinding.time, detailBinding.sessionDescription, detailBinding.trackName, detailBinding.date, detailBinding.localDateTimezone, detailBinding.downloadableContentText);
        return detailBinding;
    }

    private SessionDetailsBinding applyTranslations(Translation translation) {
        // Called by TranslationObserver each time a translation is emitted, so every label follows
        // the latest language.
        SessionDetailsBinding b2 = this.binding;
        b2.toolbarTitle.setText(translation.getSessionScreenTitle());
        b2.removeFromScheduleButton.setText(translation.getSessionScreenRemoveFromSchedule());
        b2.addToScheduleButton.setText(translation.getSessionScreenAddToSchedule());
        SessionDetailBinding d = b2.scrollViewElements;
        d.descriptionShowMore.setText(translation.getSessionScreenShowMore());
        d.placesLeftText.setText(translation.getSessionDetailsPlacesAvailable());
        d.downloadableContentText.setText(translation.getGetSessionContent());
        d.waveSessionDisclaimerLabel.setText(translation.getWaveSessionWarningUnavailableOnMobile());
        d.sessionSponsorLabel.setText(translation.getSessionSponsor());
        d.placesAvailableDisclaimerLabel.setText(translation.getNoMorePlacesAvailableSessionWarningMessageOnMobile());
        d.tagsContentText.setText(translation.getTags());
        d.pollText.setText(translation.getSessionScreenExternalPolling());
        return b2;
    }

    private SessionDetailsBinding bindClickListeners() {

        SessionDetailsBinding b2 = this.binding;
        b2.backButton.setOnClickListener(view -> goBack());
        b2.addToScheduleButton.setOnClickListener(view -> handleAddToSchedule());
        b2.removeFromScheduleButton.setOnClickListener(view -> handleRemoveFromSchedule());
        SessionDetailBinding d = b2.scrollViewElements;
        d.sessionSponsorContainer.setOnClickListener(v -> openOrganizerProfile());
        d.downloadableContentContainer.setOnClickListener(v -> openSessionContent());
        d.liveVideoButton.setOnClickListener(this::handleLiveStream);
        d.locationContainer.setOnClickListener(v -> openLocation());
        // The label works as a toggle: while it reads the show-more text the description is
        // expanded, otherwise collapsed.
        d.descriptionShowMore.setOnClickListener(view -> {
            CharSequence text = d.descriptionShowMore.getText();
            Translation translation = getViewModel().getTranslationLiveData().getValue();
            // With no translation yet the comparison fails, so a tap collapses the description.
            if (text.equals(translation != null ? translation.getSessionScreenShowMore() : null)) {
                expandDescription();
            } else {
                collapseDescription();
            }
        });
        d.websiteContainer.setOnClickListener(v -> openWebsite());
        d.pollingContainer.setOnClickListener(view -> openPoll());

        return b2;
    }

    private SessionDetailsViewModel observeViewModel() {
        // Each observer is tied to the view lifecycle owner, so it stops receiving values once the
        // view is destroyed and never outlives binding.
        SessionDetailsViewModel viewModel = getViewModel();

        viewModel.getContainerLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new ThemeObserver()));

        // User changes trigger nothing; setupAttendeesPanel and bindTitleAndDetails read the
        // current user value directly.
        viewModel.getUserLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(NoOpUserObserver.INSTANCE));

        viewModel.getTranslationLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new TranslationObserver()));

        viewModel.getLoadingLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new LoadingObserver()));

        viewModel.getVideoTypeLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new VideoTypeObserver()));

        viewModel.getVideoExistsLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new VideoExistsObserver()));

        viewModel.getSelectedSession().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new SessionObserver()));

        // Despite its name, this LiveData carries the organizer model that bindOrganizer shows in
        // the sponsor row.
        viewModel.getAttendingLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new OrganizerObserver()));

        viewModel.getSessionsLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new SessionsObserver()));

        viewModel.getLimitReachedLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new LimitReachedObserver()));

        viewModel.getRemovedSuccessLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new RemovedSuccessObserver()));

        viewModel.getJoinErrorLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new JoinErrorObserver()));

        viewModel.getErrorLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new ErrorObserver()));

        viewModel.getEventForbiddenLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new EventForbiddenObserver()));

        viewModel.getSuccessMessageLiveData().observe(
                getViewLifecycleOwner(), new ObserverWrapper(new SuccessMessageObserver()));

        return viewModel;
    }

    private void setupAttendeesPanel() {
        // With no context the panel is left null and rating events are not wired.
        Context context = getContext();
        RatingFeedbackView panel = null;
        if (context != null) {
            FeedbackBinding ratingButtons = binding.scrollViewElements.ratingButtons;
            CurrentUser user = getViewModel().getUserLiveData().getValue();
            Object userId = null;
            if (user != null) {
                userId = user.getId();
            }
            // The user id is passed through String.valueOf, so with no user yet the panel gets the
            // text "null"; the translation may also still be null at this point.
            panel = new RatingFeedbackView(
                context,
                ratingButtons,
                String.valueOf(userId),
                getViewModel().getTranslationLiveData().getValue(),
                new SharedFlagSupplier(),
                new LoadSessionsAction(),
                new ClearSharedFlagAction(),
                new AttendanceSelectedAction(),
                null);
        }
        attendeesPanel = panel;
    }

    private void setAttendance(int rating) {
        // Only ratings 0, 1 and 2 reach the view model; any other value, such as 3, is ignored.
        if (rating == 0 || rating == 1 || rating == 2) {
            getViewModel().setSessionRating(rating);
        }
    }

    @Override
    protected void goBack() {
        MainFragmentActivity.getInstance().onBackPressed();
    }

    private void openWebsite() {
        // Without a selected session or main activity the tap does nothing; the session name is
        // passed as both text arguments.
        EventProgramItem session = getViewModel().getSelectedSession().getValue();
        if (session == null) return;

        MainFragmentActivity mainActivity = getMainActivity();
        if (mainActivity == null) return;

        mainActivity.openUrl(session.getWebsiteUrl(), session.getName(), session.getName());
    }

    private Object handleLiveStream(View view) {
        // The stream URL comes from the button tag, set by bindLiveStreamButton or
        // bindRecordingButton depending on the video type.
        Object tag = view != null ? view.getTag() : null;
        String liveUrl = tag instanceof String ? (String) tag : null;
        if (liveUrl == null) return null;

        // With an activity present and zero available spots the URL is dropped and the tap does
        // nothing.
        if (getActivity() != null && getViewModel().getAvailableSpots() == 0) {
            liveUrl = null;
        }
        if (liveUrl == null) return null;

        SessionRecordingState recordingState = getViewModel().getVideoTypeLiveData().getValue();
        // Recordings open at any time; live streams are limited by the session time window below.
        if (recordingState == SessionRecordingState.RECORDING) {
            MainFragmentActivity mainActivity = getMainActivity();
            if (mainActivity == null) return null;

            mainActivity.openUrl(liveUrl, binding.scrollViewElements.sessionTitle.getText().toString(), "Livestream");
            return Unit.INSTANCE;
        }
        EventProgramItem session = getViewModel().getSelectedSession().getValue();
        if (session == null) return null;

        // Dates are in seconds and are scaled to milliseconds; for start 3600 and end 7200 the
        // stream opens only while now is between 3,600,000 and 7,200,000 ms, both ends included.
        long startTimeMs = session.getDateStart() * 1000;
        long endTimeMs = session.getDateEnd() * 1000;
        long currentTimeMs = System.currentTimeMillis();

        if (startTimeMs <= currentTimeMs && currentTimeMs <= endTimeMs) {
            MainFragmentActivity mainActivity = getMainActivity();
            if (mainActivity == null) return session;

            mainActivity.openUrl(liveUrl, binding.scrollViewElements.sessionTitle.getText().toString(), "Livestream");
            return session;
        }

        // Outside the window a toast is shown instead, but only when the message translation and a
        // context exist.
        Translation translation = getViewModel().getTranslationLiveData().getValue();
        if (translation == null) return session;

        String notAvailableMessage = translation.getSessionStreamNotYetAvailable();
        if (notAvailableMessage == null) return session;

        Context context = getContext();
        if (context == null) return session;

        ToastUtils.showToast(context, notAvailableMessage);
        return session;
    }

    private Object handleRemoveFromSchedule() {
        // When canJoinEvent holds, the calendar-sync popup handles the choice and
        // JoinSessionAction runs on confirm; the two other callbacks do nothing.
        if (getViewModel().canJoinEvent()) {
            FragmentActivity activity = getActivity();
            // Outside MainFragmentActivity the tap does nothing.
            MainFragmentActivity mainActivity = activity instanceof MainFragmentActivity ? (MainFragmentActivity) activity : null;
            if (mainActivity == null) return null;

            EventProgramItem session = getViewModel().getSelectedSession().getValue();
            boolean mandatory = session != null && session.getMandatory();
            EventProgramItem currentSession = getViewModel().getSelectedSession().getValue();

            mainActivity.showCalendarSyncPopup(mandatory, currentSession != null && currentSession.isAttending(), new JoinSessionAction(), NoOpRemoveAction.INSTANCE, NoOpRemoveSecondaryAction.INSTANCE);
            return Unit.INSTANCE;
        }
        EventProgramItem selectedSession = getViewModel().getSelectedSession().getValue();
        // Mandatory sessions go through the confirmation popup instead of a direct call.
        if (selectedSession != null && selectedSession.getMandatory()) {
            return showMandatoryPopup();
        }
        // The button is hidden before the ViewModel call returns any result.
        binding.removeFromScheduleButton.setVisibility(View.GONE);
        return getViewModel().joinSession();
    }

    /**
     * Mirrors handleRemoveFromSchedule, but confirms with SetAttendanceAction and directly sets
     * attendance to true.
     */
    private Object handleAddToSchedule() {
        if (getViewModel().canJoinEvent()) {
            FragmentActivity activity = getActivity();
            MainFragmentActivity mainActivity = activity instanceof MainFragmentActivity ? (MainFragmentActivity) activity : null;
            if (mainActivity == null) return null;

            EventProgramItem session = getViewModel().getSelectedSession().getValue();
            boolean mandatory = session != null && session.getMandatory();
            EventProgramItem currentSession = getViewModel().getSelectedSession().getValue();

            mainActivity.showCalendarSyncPopup(mandatory, currentSession != null && currentSession.isAttending(), new SetAttendanceAction(), NoOpAddAction.INSTANCE, NoOpAddSecondaryAction.INSTANCE);
            return Unit.INSTANCE;
        }
        EventProgramItem selectedSession = getViewModel().getSelectedSession().getValue();
        if (selectedSession != null && selectedSession.getMandatory()) {
            return showMandatoryPopup();
        }
        // Hiding the button before the request stops repeated taps; LimitReachedObserver and
        // JoinErrorObserver show it again when the request fails.
        binding.addToScheduleButton.setVisibility(View.GONE);
        return getViewModel().setSessionAttendance(true);
    }

    private Unit showMandatoryPopup() {
        // Without a context no popup is built and null is returned.
        Context context = getContext();
        if (context == null) return null;

        GripBottomSheetDialogBinding bindingLayoutBottomSheet = GripBottomSheetDialogBinding.inflate(LayoutInflater.from(context));
        ConfirmationDialog popup = new ConfirmationDialog(context, bindingLayoutBottomSheet);
        EventProgramItem session = getViewModel().getSelectedSession().getValue();

        // sessionIsSaved picks the texts: the join title, description and button when not saved,
        // the remove texts when saved.
        boolean sessionIsSaved = session != null && session.isAttending();
        Translation translation = getViewModel().getTranslationLiveData().getValue();

        String title = !sessionIsSaved ? (translation != null ? translation.getMandatoryPopupTitle() : null) :
                (translation != null ? translation.getSessionScreenRemoveFromSchedule() : null);
        // Each missing translation becomes an empty string, so the popup never receives null text.
        if (title == null) {
            title = "";
        }
        String description = !sessionIsSaved ? (translation != null ? translation.getMandatoryPopupDescription() : null) :
                (translation != null ? translation.getRemoveMandatoryPopupDescription() : null);
        if (description == null) {
            description = "";
        }
        String info = !sessionIsSaved ? (translation != null ? translation.getMandatoryPopupButton() : null) :
                (translation != null ? translation.getRemoveMandatoryPopupButton() : null);
        if (info == null) {
            info = "";
        }
        String cancel = translation != null ? translation.utilCancel : null;
        if (cancel == null) {
            cancel = "";
        }

        // Confirm runs MandatoryPopupConfirmAction, which joins or sets attendance based on
        // sessionIsSaved; cancel only dismisses the popup; the last callback does nothing.
        popup.configure(title, description, info, cancel,
                getViewModel().getStartTimeValue(),
                getViewModel().getEndTimeValue(),
                getViewModel().getStartDateValue(),
                getViewModel().getEndDateValue(),
                new MandatoryPopupConfirmAction(sessionIsSaved, this, popup),
                new PopupDismissAction(popup),
                NoOpPopupAction.INSTANCE);

        popup.show();

        return Unit.INSTANCE;
    }

    private void renderSession(EventProgramItem eventProgramItem) {
        // Runs even for a null item so a schedule item can fill the header; everything inside the
        // if needs a real session.
        bindTitleAndDetails(eventProgramItem);
        if (eventProgramItem != null) {
            // Runs after bindTitleAndDetails, whose bindHeader re-enables the add button, so a
            // disable here for a full session is kept.
            bindParticipantCount(eventProgramItem);
            RatingFeedbackView res = attendeesPanel;

            if (res != null) {
                res.bindSession(eventProgramItem);
            }

            binding.scrollViewElements.mandatoryAttendanceContainer.setVisibility(eventProgramItem.getMandatory() ? View.VISIBLE : View.GONE);
            SessionDetailBinding detailBinding = binding.scrollViewElements;
            String websiteUrl = eventProgramItem.getWebsiteUrl();

            // The ^ true negates the blank test, so the website row is shown only for a non-blank
            // URL.
            if ((websiteUrl == null || StringsKt.isBlank(websiteUrl)) ^ true) {
                detailBinding.websiteContainer.setVisibility(View.VISIBLE);
                detailBinding.websiteText.setText(eventProgramItem.getWebsiteUrl());
            }

            bindImage(eventProgramItem);
            bindTags(eventProgramItem);
            bindDownloadButton(eventProgramItem);
            bindLiveVideoButton(eventProgramItem);
            bindRoles(eventProgramItem);
            bindPollsButton(eventProgramItem);
        }
        // Registered after the texts are set, so the listener measures the new description on the
        // next layout.
        setupDescriptionLayoutListener();
        // With a null item the warning is hidden.
        bindWaveWarning(eventProgramItem);
    }

    private SessionDetailBinding bindParticipantCount(EventProgramItem eventProgramItem) {
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        Integer maxParticipants = eventProgramItem.getMaxParticipants();
        // A missing or non-positive limit means unlimited; both place rows are then hidden below.
        if (!(maxParticipants != null && maxParticipants.intValue() > 0)) {
            maxParticipants = null;
        }
        boolean limited = false;
        if (maxParticipants != null) {
            Number availableSpots = getViewModel().getAvailableSpots();
            // Zero or negative free spots count as full.
            if (availableSpots.intValue() <= 0) {
                availableSpots = null;
            }
            if (availableSpots != null) {
                int spotsLeft = availableSpots.intValue();
                detailBinding.placesLeftContainer.setVisibility(View.VISIBLE);
                // Counts above 99 are capped; for example 120 free spots shows "99+", 7 shows "7".
                detailBinding.placesLeftIconText.setText(spotsLeft > 99 ? "99+" : String.valueOf(spotsLeft));
                detailBinding.placesAvailableDisclaimerContainer.setVisibility(View.GONE);
            } else {
                detailBinding.placesAvailableDisclaimerContainer.setVisibility(View.VISIBLE);
                detailBinding.placesLeftContainer.setVisibility(View.GONE);
                // When full, the disclaimer replaces the count and the add button is disabled.
                binding.addToScheduleButton.setEnabled(false);
            }
            limited = true;
        }
        if (!limited) {
            detailBinding.placesLeftContainer.setVisibility(View.GONE);
            detailBinding.placesAvailableDisclaimerContainer.setVisibility(View.GONE);
        }
        return detailBinding;
    }

    private void bindTitleAndDetails(EventProgramItem session) {
        String title;
        String label;
        String location;
        String trackName = "";
        String fullDescription;
        boolean attending;
        boolean canRemove;

        // Values come from the session when there is one, otherwise from the schedule item in the
        // else branch.
        if (session != null) {
            title = session.getName();
            if (title == null) {
                title = "";
            }

            Translation translation = getViewModel().getTranslationLiveData().getValue();
            // The label is the confirmed text when attending and the mandatory-popup title
            // otherwise; with no translation it becomes "".
            String confirmedLabel = translation == null ? null : session.isAttending() ?
                    translation.getMandatoryConfirmedLabel() :
                    translation.getMandatoryPopupTitle();
            label = confirmedLabel != null ? confirmedLabel : "";

            location = session.getSessionLocation();
            if (location == null) {
                location = "";
            }

            fullDescription = session.getDescription();
            if (fullDescription == null) {
                fullDescription = "";
            }

            attending = session.isAttending();
            CurrentUser user = getViewModel().getUserLiveData().getValue();
            // Contributors of the session get no remove button; the current user's id, or null,
            // decides this.
            canRemove = !session.isContributor(user != null ? user.getId() : null);

            String trackNameValue = session.getSessionTrackName();
            if (trackNameValue != null) {
                trackName = trackNameValue;
            }

            // Tints the session views with the session's color before the texts are filled in.
            bindTrackAndAttendance(session);
            binding.scrollViewElements.date.setText(getViewModel().getSessionLabel(session));
            SessionDetailBinding binding3 = binding.scrollViewElements;

            ContainerModel container = getViewModel().getContainerLiveData().getValue();
            // Local times are shown only when the container enables the user's timezone and the
            // session has a non-blank timezone; otherwise just the event-zone range is shown.
            boolean localTimezoneEnabled = container != null ? Boolean.TRUE.equals(container.getUseUserTimeZone()) : false;
            String timezone = session.getTimezone();
            if (localTimezoneEnabled && timezone != null && !StringsKt.isBlank(timezone)) {
                // The main time shows device-zone times, with the device zone id beside it and the
                // event-zone range plus its label in a second line.
                binding3.time.setText(TIME_FORMATTER.formatLocalTimeRange(session));
                binding3.localDateTimezone.setText(TimeZone.getDefault().getID());
                binding3.localDateTimezone.setVisibility(View.VISIBLE);
                binding3.remoteTimezoneDate.setVisibility(View.VISIBLE);
                Translation timezoneTranslation = getViewModel().getTranslationLiveData().getValue();
                binding3.remoteTimezoneDate.setText(String.format("%s - %s %s",
                        TIME_FORMATTER.formatStartTimeInZone(session),
                        TIME_FORMATTER.formatEndTimeInZone(session),
                        timezoneTranslation != null ? timezoneTranslation.getEventTimezoneLabel() : null));
            } else {
                binding3.time.setText(TIME_FORMATTER.formatSessionTimeRange(session));
                binding3.localDateTimezone.setVisibility(View.GONE);
                binding3.remoteTimezoneDate.setVisibility(View.GONE);
            }
        } else {
            ScheduleItem scheduleItem = getViewModel().getScheduleItem();
            // With neither a session nor a schedule item nothing is bound.
            if (scheduleItem == null) return;

            title = scheduleItem.getTitle();
            if (title == null) {
                title = "";
            }

            Translation translation = getViewModel().getTranslationLiveData().getValue();
            label = translation == null ? null : scheduleItem.isAttending() ?
                    translation.getMandatoryConfirmedLabel() :
                    translation.getMandatoryPopupTitle();
            label = label != null ? label : "";

            location = scheduleItem.getLocation();
            if (location == null) {
                location = "";
            }

            // Schedule items are always treated as attending and removable, with no description,
            // and a null track hides the track row.
            canRemove = true;
            fullDescription = "";
            trackName = null;
            attending = true;
        }

        // All header views are written in one place, whichever source supplied the values.
        bindHeader(title, label, location, trackName, attending, canRemove, fullDescription, session);
    }

    private void bindWaveWarning(EventProgramItem session) {
        SessionDetailBinding bindingScrollElements = binding.scrollViewElements;
        if (session != null && session.isWaveSession()) {
            bindingScrollElements.waveSessionDisclaimerContainer.setVisibility(View.VISIBLE);
        } else {
            bindingScrollElements.waveSessionDisclaimerContainer.setVisibility(View.GONE);
        }
    }

    private ImageView bindImage(EventProgramItem eventProgramItem) {
        ImageView imageView = binding.scrollViewElements.locationIconArrow;
        boolean shown = false;
        String externalLocationId = eventProgramItem.getExternalLocationID();
        // The arrow is shown for a network URL location id; for other ids it also needs a
        // non-blank id and a non-blank container picture URL, so "room" with a blank picture URL
        // stays hidden.
        if (externalLocationId != null) {
            boolean visible = true;
            if (!URLUtil.isNetworkUrl(externalLocationId)) {
                ContainerModel container = getViewModel().getContainerLiveData().getValue();
                String imageUrl = container != null ? container.getPictureUrl() : null;
                if (imageUrl == null || StringsKt.isBlank(imageUrl) || StringsKt.isBlank(externalLocationId)) {
                    visible = false;
                }
            }
            if (visible) {
                imageView.setVisibility(View.VISIBLE);
                shown = true;
            }
        }
        if (!shown) {
            imageView.setVisibility(View.GONE);
        }
        return imageView;
    }

    private void bindLiveVideoButton(EventProgramItem eventProgramItem) {
        ConstraintLayout liveVideoLayout = binding.scrollViewElements.liveVideoButton;
        // The button is first tinted with the session color, then overridden with gray and
        // disabled when no spots are free.
        ViewExtensionsKt.tintBackground(liveVideoLayout, ColorUtils.getItemColorOrDefault(eventProgramItem, getViewModel().getStartDateValue()));
        if (getViewModel().getAvailableSpots() == 0) {
            binding.scrollViewElements.liveVideoButton.setEnabled(false);
            liveVideoLayout = binding.scrollViewElements.liveVideoButton;
            ViewExtensionsKt.tintBackground(liveVideoLayout, Color.GRAY);
        }
    }

    private SessionDetailBinding bindPollsButton(EventProgramItem eventProgramItem) {
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        String externalPollsUrl = eventProgramItem.getExternalPollsUrl();
        // The poll row is shown only for a non-blank polls URL.
        if (!((externalPollsUrl == null || StringsKt.isBlank(externalPollsUrl)) ^ true)) {
            binding.scrollViewElements.pollingContainer.setVisibility(View.GONE);
        } else {
            binding.scrollViewElements.pollingContainer.setVisibility(View.VISIBLE);
        }
        return detailBinding;
    }

    private void bindTrackAndAttendance(EventProgramItem session) {
        // One color from ColorUtils, based on the session and the start-date value, is applied to
        // every accent view below.
        int itemColor = ColorUtils.getItemColorOrDefault(session, getViewModel().getStartDateValue());
        SessionDetailsBinding sessionBinding = binding;
        ViewUtils.setBackgroundTint(itemColor, sessionBinding.scrollViewElements.mandatoryAttendance);
        TextView mandatoryAttendance = sessionBinding.scrollViewElements.mandatoryAttendance;
        ViewExtensionsKt.setContrastTextColor(mandatoryAttendance, itemColor);
        ProgressBar progressBar = sessionBinding.progress;
        ViewExtensionsKt.tintProgressBar(progressBar, itemColor);
        SessionDetailBinding detailBinding = sessionBinding.scrollViewElements;
        View view = detailBinding.trackIcon;
        ViewExtensionsKt.tintBackground(view, itemColor);
        ViewUtils.setImageTint(itemColor, detailBinding.mandatoryAttendanceIcon, detailBinding.timeIcon, detailBinding.locationIcon, detailBinding.websiteIcon, detailBinding.locationIconArrow, detailBinding.downloadableContentIcon, detailBinding.pollingIcon);
        ViewUtils.setTextTint(itemColor, detailBinding.waveSessionDisclaimerLabel, detailBinding.placesAvailableDisclaimerLabel, detailBinding.tagsContentText);
    }

    private LinearLayout bindRoles(EventProgramItem session) {
        LinearLayout contributorsContainer = binding.scrollViewElements.allContributorsContainer;
        // Clearing first stops repeated renders from stacking old contributor views.
        contributorsContainer.removeAllViews();
        boolean rolesShown = false;
        List<SessionRole> roles = session.getRoles();
        if (roles != null && !roles.isEmpty()) {
            // Each role adds three children: name, divider and avatar list; two roles give six.
            for (SessionRole sessionRole : roles) {
                contributorsContainer.addView(
                        createRoleNameView(
                                sessionRole.getName(),
                                ColorUtils.getItemColorOrDefault(session, getViewModel().getStartDateValue())));

                contributorsContainer.addView(createDivider());

                contributorsContainer.addView(
                        createRoleAvatars(
                                sessionRole.getThings(),
                                ColorUtils.getItemColorOrDefault(session, getViewModel().getStartDateValue())));
            }
            rolesShown = true;
        }
        // The container is hidden when the session has no roles.
        if (!rolesShown) {
            contributorsContainer.setVisibility(View.GONE);
        }
        return contributorsContainer;
    }

    private RecyclerView createRoleAvatars(List participants, int color) {
        Context context = getContext();
        // Falls back to the root view's context when the fragment has none.
        if (context == null) {
            context = binding.getRoot().getContext();
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Nested scrolling is off so the list moves with the outer scroll view.
        recyclerView.setNestedScrollingEnabled(false);
        int startTimeValue = getViewModel().getStartTimeValue();
        int endTimeValue = getViewModel().getEndTimeValue();
        // Avatar clicks flow through ContributorClickHandler into openContributor.
        ContributorClickHandler contributorClickHandler = new ContributorClickHandler(this);
        recyclerView.setAdapter(new ContributorAdapter(startTimeValue, endTimeValue, color, contributorClickHandler, participants));
        return recyclerView;
    }

    private TextView createRoleNameView(String title, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextColor(color);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), textView);
        // The float overload of setTextSize uses sp; the margins below are raw pixels: 20 left, 16
        // top.
        textView.setTextSize(15.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(20, 16, 0, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private View createDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(getViewModel().getEndTimeValue());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, 8, 0, 0);
        layoutParams.width = -1;
        // Converts 1 dp to pixels rounded to the nearest pixel; density 2.75 gives 3.25, truncated
        // to 3.
        layoutParams.height = (int) ((view.getContext().getResources().getDisplayMetrics().density * 1) + 0.5f);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private void bindTags(EventProgramItem session) {
        binding.scrollViewElements.tagsContainer.removeAllViews();
        List<EventProgramItemTag> tags = session.getTags();
        Unit unit = null;
        if (tags != null) {
            // An empty list is treated like null, leaving unit null so the wrapper is hidden.
            if ((tags.isEmpty() ? null : tags) != null) {
                Iterator<EventProgramItemTag> it = tags.iterator();
                while (it.hasNext()) {

                    EventProgramItemTag tag = it.next();
                    SessionTagBinding tagBinding =
                            SessionTagBinding.inflate(LayoutInflater.from(getContext()),
                                    binding.scrollViewElements.tagsContainer,
                                    false);

                    tagBinding.tagTitle.setText(tag.getTag());
                    TextViewTypefaceHelper.applyTypeface(
                            App.Companion.getInstance().getLatoBold(),
                            tagBinding.tagTitle);
                    binding.scrollViewElements.tagsContainer.addView(tagBinding.getRoot());
                    // Tapping a tag opens the schedule filtered by that tag.
                    tagBinding.getRoot().setOnClickListener(view -> openTagSearch(tag.getTag()));
                    binding.scrollViewElements.tagsContainerWrapper.setVisibility(View.VISIBLE);
                }
                unit = Unit.INSTANCE;
            }
        }

        if (unit == null) {
            binding.scrollViewElements.tagsContainerWrapper.setVisibility(View.GONE);
        }
    }

    private SessionDetailBinding bindDownloadButton(EventProgramItem eventProgramItem) {
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        Unit unit = null;
        String downloadableContentUrl = eventProgramItem.getDownloadableContentUrl();

        // The row is shown only for a non-blank content URL.
        if ((downloadableContentUrl == null || StringsKt.isBlank(downloadableContentUrl) ? null : eventProgramItem) != null) {
            detailBinding.downloadableContentContainer.setVisibility(View.VISIBLE);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            detailBinding.downloadableContentContainer.setVisibility(View.GONE);
        }
        return detailBinding;
    }

    private SessionDetailBinding bindOrganizer(GenericModel genericModel) {
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        Unit unit = null;
        // A null organizer hides the sponsor row; otherwise name, color and logo are filled in.
        if (genericModel != null) {
            detailBinding.sessionSponsorContainer.setVisibility(View.VISIBLE);
            int itemColor = ColorUtils.getItemColorOrDefault(getViewModel().getSelectedSession().getValue(), getViewModel().getStartDateValue());
            detailBinding.sessionSponsorName.setText(genericModel.getTitle());
            detailBinding.sessionSponsorName.setTextColor(itemColor);
            ImageLoader.loadUrl(detailBinding.sessionSponsorLogo, genericModel.getImage(), ImageScale.NONE, Boolean.TRUE);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            detailBinding.sessionSponsorContainer.setVisibility(View.GONE);
        }
        return detailBinding;
    }

    private void setupDescriptionLayoutListener() {
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        // A new listener is added on each call; each one removes itself after its first layout.
        detailBinding.sessionDescription.getViewTreeObserver().addOnGlobalLayoutListener(new SessionDescriptionLayoutListener(detailBinding));
    }

    private SessionDetailsBinding bindHeader(String title, String label, String location, String trackName, boolean attending, boolean canRemove, String description, EventProgramItem eventProgramItem) {
        SessionDetailsBinding sessionBinding = binding;
        SessionDetailBinding detailBinding = sessionBinding.scrollViewElements;
        detailBinding.sessionTitle.setText(title);
        detailBinding.mandatoryAttendance.setText(label);
        detailBinding.location.setText(location);
        detailBinding.trackName.setText(trackName);
        detailBinding.trackContainer.setVisibility(trackName == null || StringsKt.isBlank(trackName) ? View.GONE : View.VISIBLE);
        // Both buttons are re-enabled on every render, clearing earlier disables;
        // bindParticipantCount may disable add again afterwards.
        sessionBinding.addToScheduleButton.setEnabled(true);
        sessionBinding.removeFromScheduleButton.setEnabled(true);
        // Add is shown while not attending, and remove while
        // removal is allowed.
        sessionBinding.addToScheduleButton.setVisibility(!attending ? View.VISIBLE : View.GONE);
        sessionBinding.removeFromScheduleButton.setVisibility(canRemove ? View.VISIBLE : View.GONE);
        // The bar is hidden when neither button is visible.
        boolean anyButtonVisible = sessionBinding.addToScheduleButton.getVisibility() == View.VISIBLE
                || sessionBinding.removeFromScheduleButton.getVisibility() == View.VISIBLE;
        sessionBinding.buttonsContainer.setVisibility(anyButtonVisible ? View.VISIBLE : View.GONE);
        // Visibility depends on the description passed in, but the text comes from the item, so a
        // schedule item, whose description is "", keeps the container hidden.
        if (StringsKt.isBlank(description)) {
            detailBinding.descriptionContainer.setVisibility(View.GONE);
        } else {
            detailBinding.descriptionContainer.setVisibility(View.VISIBLE);
            String fullDescription = eventProgramItem != null ? eventProgramItem.getDescription() : null;
            if (fullDescription == null) {
                fullDescription = "";
            }
            detailBinding.sessionDescription.setText(fullDescription);
        }
        return sessionBinding;
    }

    private Unit openOrganizerProfile() {
        GenericModel value = getViewModel().getAttendingLiveData().getValue();
        if (value == null) return null;

        // Opens the organizer's profile sheet by its user id; nothing happens while the organizer
        // is null.
        MainFragmentActivity.showProfileSheet(value.getMUserId());

        return Unit.INSTANCE;
    }

    private SessionDetailBinding collapseDescription() {
        SessionDetailBinding componentBinding = binding.scrollViewElements;
        // Collapsed state: three lines ending in an ellipsis, with the label reset to the
        // show-more text.
        componentBinding.sessionDescription.setMaxLines(3);
        componentBinding.sessionDescription.setEllipsize(TextUtils.TruncateAt.END);
        Translation translation = getViewModel().getTranslationLiveData().getValue();
        componentBinding.descriptionShowMore.setText(translation != null ? translation.getSessionScreenShowMore() : null);
        return componentBinding;
    }

    private SessionDetailBinding expandDescription() {
        SessionDetailBinding componentBinding = binding.scrollViewElements;
        // 1000 lines lifts the limit in practice; the label switches to the show-less text so the
        // toggle collapses next time.
        componentBinding.sessionDescription.setMaxLines(1000);
        componentBinding.sessionDescription.setEllipsize(null);
        Translation translation = getViewModel().getTranslationLiveData().getValue();
        componentBinding.descriptionShowMore.setText(translation != null ? translation.getSessionScreenShowLess() : null);
        return componentBinding;
    }

    private void openTagSearch(String tag) {
        // Opens a fresh schedule screen with tabs and toolbar shown.
        ScheduleFragment scheduleFragment = new ScheduleFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("ARGS_HIDE_TABS", false);
        arguments.putInt("ARGS_DEFAULT_TAB_TO_OPEN", 1);
        arguments.putBoolean("ARGS_HIDE_ENTIRE_TOOLBAR", false);
        scheduleFragment.setArguments(arguments);

        // The filter is stored in this fragment's view model only for a non-empty tag; the
        // schedule still opens without one.
        if (tag != null && tag.length() > 0) {
            String validTag = tag;
            getViewModel().addTagFilter(validTag);
        }

        MainFragmentActivity.getInstance().addFragment(scheduleFragment, scheduleFragment.getArguments(), ScheduleFragment.class.getName(), "Right", "Right");
    }

    private Unit requestMeetingList() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) return null;

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        if (fragmentManager == null) return null;

        // Posts a fragment result on the activity's fragment manager; whatever listener is
        // registered for this request key receives it.
        fragmentManager.setFragmentResult("MEETING_LIST_FRAGMENT_GET_LIST_REQUEST_KEY", BundleKt.bundleOf(TuplesKt.to("MEETING_LIST_FRAGMENT_GET_LIST_BUNDLE_KEY", Boolean.TRUE)));
        return Unit.INSTANCE;
    }

    private Unit openSessionContent() {
        EventProgramItem selectedSession = getViewModel().getSelectedSession().getValue();
        if (selectedSession == null) return null;

        String downloadableContentUrl = selectedSession.getDownloadableContentUrl();
        if (downloadableContentUrl == null) return null;

        // A blank URL or missing activity ends the call before anything opens.
        if (StringsKt.isBlank(downloadableContentUrl) || getActivity() == null) return null;

        MainFragmentActivity mainActivity = getMainActivity();
        if (mainActivity == null) return null;

        Translation translation = getViewModel().getTranslationLiveData().getValue();

        mainActivity.openUrl(downloadableContentUrl, translation != null ? translation.getGetSessionContent() : null, "SessionContent");

        return Unit.INSTANCE;
    }

    private Unit openPoll() {
        EventProgramItem value = getViewModel().getSelectedSession().getValue();
        if (value == null) return null;

        MainFragmentActivity mainActivity = getMainActivity();
        if (mainActivity == null) return null;

        String externalPollsUrl = value.getExternalPollsUrl();
        SessionDetailsBinding d = binding;

        // The poll label's current text is passed as both text arguments.
        mainActivity.openUrl(externalPollsUrl, d.scrollViewElements.pollText.getText().toString(), d.scrollViewElements.pollText.getText().toString());

        return Unit.INSTANCE;
    }

    private Unit openLocation() {
        EventProgramItem value = getViewModel().getSelectedSession().getValue();
        if (value == null) return null;

        // Only network URLs are opened; other location ids do nothing.
        EventProgramItem eventProgramItem = (value.getExternalLocationID() != null && URLUtil.isNetworkUrl(value.getExternalLocationID())) ? value : null;
        if (eventProgramItem == null) return null;

        MainFragmentActivity mainActivity = getMainActivity();
        if (mainActivity == null) return null;

        mainActivity.openWebViewOrDetail(eventProgramItem.getExternalLocationID(), eventProgramItem.getSessionLocation(), BaseFragment.TAG);
        return Unit.INSTANCE;
    }

    private Unit showMessage(String message) {
        // Null messages are skipped, as is a missing context.
        if (message == null) {
            return null;
        }

        Context context = getContext();
        if (context == null) return null;
        ToastUtils.showToast(context, message);
        return Unit.INSTANCE;
    }

    final Unit openContributor(Long l) {
        // A null id, which ContributorClickHandler may pass, is ignored.
        if (l == null) return null;

        MainFragmentActivity.showProfile(l.longValue());

        return Unit.INSTANCE;
    }

    private CustomAlertDialog showForbiddenDialog() {
        String textColorValue = null;

        // Without a context no dialog is shown and null is returned.
        Context context = getContext();
        if (context == null) return null;

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);

        Translation translation = getViewModel().getTranslationLiveData().getValue();
        String message = translation != null ? translation.permissionForbiddenMessage : null;
        builder.setMessage(message);

        Translation translation2 = getViewModel().getTranslationLiveData().getValue();
        String done = translation2 != null ? translation2.getApptourDone() : null;

        // The done button runs notifyMainActivity.
        builder.setRightButton(done, new CustomAlertDialog.Callback() {
            @Override
            public void onClick() {
                notifyMainActivity();
            }
        });

        ContainerModel f = getViewModel().getContainerLiveData().getValue();
        ThemeColors surfaceTheme = f != null ? f.getThemeColors() : null;
        // Dialog colors come from the container theme; each missing theme value passes null to
        // parseColorOrDefault.
        Integer surfaceColor = StringUtils.parseColorOrDefault(surfaceTheme != null ? surfaceTheme.getThemeContentBgColor() : null);

        ContainerModel f2 = getViewModel().getContainerLiveData().getValue();
        ThemeColors accentTheme = f2 != null ? f2.getThemeColors() : null;
        Integer accentColor = StringUtils.parseColorOrDefault(accentTheme != null ? accentTheme.getThemePrimaryBgColor() : null);

        ContainerModel f3 = getViewModel().getContainerLiveData().getValue();
        if (f3 != null) {
            ThemeColors themeColors = f3.getThemeColors();
            if (themeColors != null) {
                textColorValue = themeColors.getThemeMainTextIconColor();
            }
        }
        Integer textColor = StringUtils.parseColorOrDefault(textColorValue);

        return builder.createAndShow(surfaceColor, accentColor, textColor);
    }

    //callbacks

    public final class ThemeObserver extends Lambda implements Function1 {
        ThemeObserver() {
            super(1);
        }

        /**
         * Passes the container's theme colors, or null when either is missing, to applyTheme.
         */
        public final void a(ContainerModel container) {
            applyTheme(container != null ? container.getThemeColors() : null);
        }

        @Override
        public Object invoke(Object obj) {
            a((ContainerModel) obj);
            return Unit.INSTANCE;
        }
    }

    public final class TranslationObserver extends Lambda implements Function1 {
        TranslationObserver() {
            super(1);
        }

        /**
         * Rewrites every translated label each time a translation is emitted.
         */
        public final void a(Translation translation) {
            applyTranslations(translation);
        }

        @Override
        public Object invoke(Object obj) {
            a((Translation) obj);
            return Unit.INSTANCE;
        }
    }

    public final class LoadingObserver extends Lambda implements Function1 {
        LoadingObserver() {
            super(1);
        }

        /**
         * Expects a non-null Boolean; unboxing null would throw.
         */
        public final void a(Boolean show) {
            ProgressBar progressBar = binding.progress;
            progressBar.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
        }

        @Override
        public Object invoke(Object obj) {
            a((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    public final class VideoTypeObserver extends Lambda implements Function1 {
        VideoTypeObserver() {
            super(1);
        }

        /**
         * Recording state switches the button to the recording URL; any other state, including
         * null, to the live-stream URL.
         */
        public final void a(SessionRecordingState recordingState) {
            if (recordingState == SessionRecordingState.RECORDING) {
                bindRecordingButton();
            } else {
                bindLiveStreamButton();
            }
        }

        @Override
        public Object invoke(Object obj) {
            a((SessionRecordingState) obj);
            return Unit.INSTANCE;
        }
    }

    public final class VideoExistsObserver extends Lambda implements Function1 {
        VideoExistsObserver() {
            super(1);
        }

        /**
         * Shows or hides the video button; a null value would throw on unboxing.
         */
        public final void a(Boolean available) {
            ConstraintLayout constraintLayout = binding.scrollViewElements.liveVideoButton;
            constraintLayout.setVisibility(available.booleanValue() ? View.VISIBLE : View.GONE);
        }

        @Override
        public Object invoke(Object obj) {
            a((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    public final class SessionObserver extends Lambda implements Function1 {
        SessionObserver() {
            super(1);
        }

        /**
         * Each session emission re-renders the whole detail view.
         */
        public final void a(EventProgramItem session) {
            renderSession(session);
        }

        @Override
        public Object invoke(Object obj) {
            a((EventProgramItem) obj);
            return Unit.INSTANCE;
        }
    }

    public final class OrganizerObserver extends Lambda implements Function1 {
        OrganizerObserver() {
            super(1);
        }

        public final void a(GenericModel organizerModel) {
            bindOrganizer(organizerModel);
        }

        @Override
        public Object invoke(Object obj) {
            a((GenericModel) obj);
            return Unit.INSTANCE;
        }
    }

    public final class SessionsObserver extends Lambda implements Function1 {
        SessionsObserver() {
            super(1);
        }

        /**
         * Forwards the session list to the rating panel; skipped while the panel is null.
         */
        public final void a(List list) {
            RatingFeedbackView ratingFeedbackView = attendeesPanel;
            if (ratingFeedbackView != null) {
                ratingFeedbackView.applyExtendedFeedback(list);
            }
        }

        @Override
        public Object invoke(Object obj) {
            a((List) obj);
            return Unit.INSTANCE;
        }
    }

    public final class LimitReachedObserver extends Lambda implements Function1 {
        LimitReachedObserver() {
            super(1);
        }

        /**
         * A limit error brings back the add button hidden by handleAddToSchedule; the message is
         * not shown.
         */
        public final void a(String str) {
            binding.addToScheduleButton.setVisibility(View.VISIBLE);
        }

        @Override
        public Object invoke(Object obj) {
            a((String) obj);
            return Unit.INSTANCE;
        }
    }

    public final class RemovedSuccessObserver extends Lambda implements Function1 {
        RemovedSuccessObserver() {
            super(1);
        }

        /**
         * After a removal succeeds, the meeting list is asked to reload through a fragment result.
         */
        public final void a(Unit unit) {
            requestMeetingList();
        }

        @Override
        public Object invoke(Object obj) {
            a((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    public final class JoinErrorObserver extends Lambda implements Function1 {
        JoinErrorObserver() {
            super(1);
        }

        /**
         * Shows the error and brings back the add button hidden by handleAddToSchedule.
         */
        public final void a(String str) {
            showMessage(str);
            binding.addToScheduleButton.setVisibility(View.VISIBLE);
        }

        @Override
        public Object invoke(Object obj) {
            a((String) obj);
            return Unit.INSTANCE;
        }
    }

    public final class ErrorObserver extends Lambda implements Function1 {
        ErrorObserver() {
            super(1);
        }

        public final void a(String str) {
            showMessage(str);
        }

        @Override
        public Object invoke(Object obj) {
            a((String) obj);
            return Unit.INSTANCE;
        }
    }

    public final class EventForbiddenObserver extends Lambda implements Function1 {
        EventForbiddenObserver() {
            super(1);
        }

        /**
         * Any emitted value, even false, shows the forbidden dialog.
         */
        public final void a(Boolean bool) {
            showForbiddenDialog();
        }

        @Override
        public Object invoke(Object obj) {
            a((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    public final class SuccessMessageObserver extends Lambda implements Function1 {
        SuccessMessageObserver() {
            super(1);
        }

        /**
         * The flag arguments passed with the toast are 1 and false; nothing is shown without an
         * activity.
         */
        public final void a(String str) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ToastUtils.showToastWithFlag(activity, str, 1, false);
            }
        }

        @Override
        public Object invoke(Object obj) {
            a((String) obj);
            return Unit.INSTANCE;
        }
    }

    public final class SharedFlagSupplier extends Lambda implements Function0 {
        SharedFlagSupplier() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            return getViewModel().isSharedFlagSet();
        }
    }

    public final class LoadSessionsAction extends Lambda implements Function1 {
        LoadSessionsAction() {
            super(1);
        }

        /**
         * Lets the rating panel request sessions for the given ids.
         */
        public final void a(Collection otherPartyTypeIds) {
            getViewModel().loadSessions(otherPartyTypeIds);
        }

        @Override
        public Object invoke(Object obj) {
            a((Collection) obj);
            return Unit.INSTANCE;
        }
    }

    public final class ClearSharedFlagAction extends Lambda implements Function0 {
        ClearSharedFlagAction() {
            super(0);
        }

        /**
         * Lets the rating panel clear the shared flag.
         */
        public final void a() {
            getViewModel().clearSharedFlag();
        }

        @Override
        public Object invoke() {
            a();
            return Unit.INSTANCE;
        }
    }

    public final class AttendanceSelectedAction extends Lambda implements Function1 {
        AttendanceSelectedAction() {
            super(1);
        }

        /**
         * Chosen ratings go through setAttendance, which keeps only 0 to 2.
         */
        public final void a(int i) {
            setAttendance(i);
        }

        @Override
        public Object invoke(Object obj) {
            // The panel passes the rating as a boxed Number, unboxed here to an int.
            a(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    private SessionDetailBinding bindLiveStreamButton() {
        String str = null;
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        TextView liveButtonText = detailBinding.liveVideoButtonText;
        Translation translation = getViewModel().getTranslationLiveData().getValue();

        // Sets the live-stream label; with no translation the text becomes null.
        liveButtonText.setText(translation != null ? translation.getWatchLiveStream() : null);

        View view = detailBinding.liveVideoButton;
        EventProgramItem value = getViewModel().getSelectedSession().getValue();
        if (value != null) {
            str = value.getLivestreamVideoUrl();
        }

        // The tag stores the live URL that handleLiveStream reads on tap; a null session stores
        // null, so taps do nothing.
        view.setTag(str);
        return detailBinding;
    }

    private SessionDetailBinding bindRecordingButton() {
        String str = null;
        SessionDetailBinding detailBinding = binding.scrollViewElements;
        TextView liveButtonText = detailBinding.liveVideoButtonText;
        Translation translation = getViewModel().getTranslationLiveData().getValue();

        // Sets the recording label; with no translation the text becomes null.
        liveButtonText.setText(translation != null ? translation.getWatchSessionRecording() : null);

        View view = detailBinding.liveVideoButton;
        EventProgramItem value = getViewModel().getSelectedSession().getValue();
        if (value != null) {
            str = value.getRecordingVideoUrl();
        }
        // Stores the recording URL in the tag for handleLiveStream, which opens recordings without
        // the time-window check.
        view.setTag(str);
        return detailBinding;
    }

    public final class JoinSessionAction extends Lambda implements Function0 {
        JoinSessionAction() {
            super(0);
        }

        /**
         * Confirm action of the remove-from-schedule calendar popup.
         */
        public final void a() {
            getViewModel().joinSession();
        }

        @Override
        public Object invoke() {
            a();
            return Unit.INSTANCE;
        }
    }

    public final class SetAttendanceAction extends Lambda implements Function0 {
        SetAttendanceAction() {
            super(0);
        }

        /**
         * Confirm action of the add-to-schedule calendar popup.
         */
        public final void a() {
            getViewModel().setSessionAttendance(true);
        }

        @Override
        public Object invoke() {
            a();
            return Unit.INSTANCE;
        }
    }

    private SessionDetailsBinding applyTheme(ThemeColors theme) {
        SessionDetailsBinding b2 = binding;

        // Each color is parsed from the theme; with a null theme every parse gets null.
        b2.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeNavBgColor() : null));
        b2.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeNavTextIconColor() : null));
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeNavTextIconColor() : null), b2.backButton);

        b2.buttonsContainer.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainBgColor() : null));

        SessionDetailBinding d = b2.scrollViewElements;

        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null), d.ratingButtons.title, d.ratingButtons.description, d.ratingButtons.ratingButtons.ratingButtonsGood, d.ratingButtons.ratingButtons.ratingButtonsDidntHappen, d.ratingButtons.ratingButtons.ratingButtonsBad, d.ratingButtons.feedbackLabel, d.ratingButtons.feedbackValue, d.ratingButtons.extendedFeedbackLabel, d.ratingButtons.extendedFeedbackValue, d.sessionTitle, d.sessionSponsorLabel, d.sessionSponsorName, d.waveSessionDisclaimerLabel, d.date, d.time, d.localDateTimezone, d.remoteTimezoneDate, d.location, d.pollText, d.trackName, d.placesLeftText, d.placesAvailableDisclaimerLabel, d.websiteText, d.downloadableContentText, d.sessionDescription, d.tagsContentText);

        d.descriptionShowMore.setTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null));

        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeContentBgColor() : null), d.getRoot(), d.scrollView, d.titleContainer, d.mandatoryAttendanceContainer, d.sessionSponsorContainer, d.waveSessionDisclaimerContainer, d.timeContainer, d.locationContainer, d.pollingContainer, d.trackContainer, d.placesLeftContainer, d.placesAvailableDisclaimerContainer, d.websiteContainer, d.downloadableContentContainer, d.tagsContainerWrapper, d.descriptionContainer, d.placesLeftIconText);
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null), d.ratingButtons.separator, d.titleDivider, d.separator1, d.separator2, d.separator3, d.separator4, d.separator5, d.separator6, d.separator7, d.separator8, d.separator9, d.separator10, d.separator11, d.separator12);
        // The action buttons and their bar are painted with the main text and icon color, and
        // their text with the primary text color.
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null), b2.addToScheduleButton, b2.removeFromScheduleButton, b2.buttonsContainer);
        ViewUtils.setButtonTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryTextColor() : null), b2.addToScheduleButton, b2.removeFromScheduleButton);
        d.streamLiveButtonsContainer.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainBgColor() : null));

        RatingFeedbackView ratingFeedbackView = attendeesPanel;
        // Skipped while the rating panel does not exist yet.
        if (ratingFeedbackView != null) {
            ratingFeedbackView.setMargins(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null), StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryTextColor() : null), StringUtils.parseColorOrDefault(theme != null ? theme.getThemeContentBgColor() : null), StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null));
        }

        return b2;
    }
}
