/*
 * Robolectric test that a session closed to the user's ticket type can't be opened. It opens the
 * program, taps the "Speakers' lunch" row, then waits for the backend to record a 403 for the
 * details request and for a dialog saying the action is forbidden.
 */
package jobs.e;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** The rule E3 rests on: a session closed to my ticket type is refused by the back end and the screen says it is forbidden. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void sessionClosedToMyTypeIsForbidden() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity a = main.get();
        EventProgramFragment program = EventProgramTest.openProgram(a);
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);
        // Tapping the row opens the details, so it is the details fetch that is refused, not an
        // add.
        Ui.rowOf(sessions, "Speakers' lunch").performClick();
        // The request carries locale=en-US; the prefix includes it and the " -> 403" status, so
        // both are checked.
        AppHost.idleUntil(() -> ScheduleRulesTest.recorded("GET /api/1/session/304?locale=en-US -> 403"), 20_000);
        // Both the dialog being shown and its text are polled, since the message appears after the
        // refused response.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This action is forbidden"), 10_000);
    }
}
