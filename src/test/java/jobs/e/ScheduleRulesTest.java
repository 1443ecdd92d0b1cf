/*
 * Robolectric tests of the schedule rules in a session's details and in the program. The rules
 * checked are a refused clash, a mandatory session that asks before removal, a full session that
 * can't be added, and a session refused to the user's ticket type. The open, back and recorded
 * helpers share the steps: open a row's details and wait until it is resumed, leave through the
 * back button, and search the backend's request log by printed prefix. The first test runs its
 * three cases in order on one screen stack, so each case starts from the program left by the one
 * before.
 */
package jobs.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionDetailsFragment;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** The rules E4 rests on: a clash is refused, a full session can't be added, a mandatory one asks first, a closed one says why. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /**
     * Each request prints as method, path and, after " -> ", its status, so a prefix such as "PUT
     * … -> 409" checks the call and its outcome together.
     */
    static boolean recorded(String start) {
        return AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith(start));
    }

    /** Opens the session from the shown program, waits for its details, and returns them. */
    static SessionDetailsFragment open(MainFragmentActivity a, RecyclerView sessions, String name) {
        Ui.rowOf(sessions, name).performClick();
        AppHost.idleUntil(() -> {
            SessionDetailsFragment f = Ui.fragment(a.getSupportFragmentManager(), SessionDetailsFragment.class);
            // isResumed is also required, so clicks on the details don't land before the fragment
            // is fully active.
            return f != null && f.isResumed() && Ui.texts(f.getView()).contains(name);
        }, 20_000);
        return Ui.fragment(a.getSupportFragmentManager(), SessionDetailsFragment.class);
    }

    static void back(MainFragmentActivity a, SessionDetailsFragment details) {
        // Waits until the details are gone, so the next open sees the program again.
        details.getView().findViewById(R.id.backButton).performClick();
        AppHost.idleUntil(() -> Ui.fragment(a.getSupportFragmentManager(), SessionDetailsFragment.class) == null, 10_000);
    }

    @Test
    public void clashFullAndMandatoryInTheDetails() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity a = main.get();
        EventProgramFragment program = EventProgramTest.openProgram(a);
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);

        // Breakfast briefing overlaps the keynote I attend: the back end refuses, the add button comes back.
        SessionDetailsFragment clash = open(a, sessions, "Breakfast briefing");
        View add = clash.getView().findViewById(R.id.addToScheduleButton);
        add.performClick();
        // The wait needs both the 409 refusal and the add button shown again, so it also proves
        // the button recovers after the refusal.
        AppHost.idleUntil(() -> recorded("PUT /api/1/session/307/attendee/attendee/1001 -> 409") && add.getVisibility() == View.VISIBLE, 20_000);
        assertFalse(AttendSessionTest.attending("307"));

        // The keynote is mandatory: removing it asks first and changes nothing yet.
        back(a, clash);
        SessionDetailsFragment keynote = open(a, sessions, "Opening keynote");
        keynote.getView().findViewById(R.id.removeFromScheduleButton).performClick();
        // Removal of a mandatory session shows a dialog first, and ShadowDialog holds the latest
        // one shown.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        List<String> popup = Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(String.valueOf(popup), popup.contains("Cancel attendance") && popup.contains("Remove from schedule"));
        // While the dialog is open no DELETE was sent, and 301 is still attended.
        assertFalse(recorded("DELETE /api/1/session/301"));
        assertTrue(AttendSessionTest.attending("301"));
        // The dialog is dismissed without a choice, so nothing is removed.
        ShadowDialog.getLatestDialog().dismiss();

        // The lab tour is full: no places are left and it can't be added.
        back(a, keynote);
        // The layout pass gives the day list views, so the third day can be clicked.
        Ui.layout(program.getView());
        ((RecyclerView) program.getView().findViewById(R.id.calendarRecycler)).getChildAt(2).performClick();
        AppHost.idleUntil(() -> Ui.texts(sessions).contains("Lab tour"), 10_000);
        SessionDetailsFragment full = open(a, sessions, "Lab tour");
        assertTrue(Ui.texts(full.getView()).contains("There are no more places available for this session"));
        assertEquals(View.VISIBLE, full.getView().findViewById(R.id.placesAvailableDisclaimerContainer).getVisibility());
        // A full session shows its notice and keeps the add button disabled.
        assertFalse(full.getView().findViewById(R.id.addToScheduleButton).isEnabled());
    }

    @Test
    public void sessionClosedToMyTicketTypeSaysSoInTheProgram() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity a = main.get();
        EventProgramFragment program = EventProgramTest.openProgram(a);
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);
        // The calendar icon adds straight from the program row, without opening the details.
        Ui.rowOf(sessions, "Speakers' lunch").findViewById(R.id.calendarIcon).performClick();
        AppHost.idleUntil(() -> recorded("PUT /api/1/session/304/attendee/attendee/1001 -> 403"), 20_000);
        // The refusal message can appear anywhere in the window, so the whole decor view is
        // searched.
        AppHost.idleUntil(() -> Ui.viewWithText(a.getWindow().getDecorView(),
            "You don't have permissions to add this session to your schedule. Please contact the organiser if you believe this to be an error.") != null, 10_000);
        assertFalse(AttendSessionTest.attending("304"));
    }
}
