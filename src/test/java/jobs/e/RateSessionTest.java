/*
 * Robolectric test that rates a past session from its details screen. It opens the program,
 * switches to the first day, opens "Last year's meetup" and taps the good rating button. It then
 * waits for the backend's rating log and checks the first recorded rating's session, rating value
 * and thing id.
 */
package jobs.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionDetailsFragment;

import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** E5: a past session I attended is rated from its details; the back end records the rating. */
@RunWith(RobolectricTestRunner.class)
public class RateSessionTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void ratePastSession() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity a = main.get();
        EventProgramFragment program = EventProgramTest.openProgram(a);
        RecyclerView days = program.getView().findViewById(R.id.calendarRecycler);
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);
        // The day list needs a layout pass before getChildAt(0) returns a view.
        Ui.layout(program.getView());
        // The first day holds the past session.
        days.getChildAt(0).performClick();
        AppHost.idleUntil(() -> Ui.texts(sessions).contains("Last year's meetup"), 10_000);
        Ui.rowOf(sessions, "Last year's meetup").performClick();
        // The wait checks that the details show the session's name, not only that the fragment
        // exists, so the rating button belongs to this session.
        AppHost.idleUntil(() -> {
            SessionDetailsFragment f = Ui.fragment(a.getSupportFragmentManager(), SessionDetailsFragment.class);
            return f != null && Ui.texts(f.getView()).contains("Last year's meetup");
        }, 20_000);
        SessionDetailsFragment details = Ui.fragment(a.getSupportFragmentManager(), SessionDetailsFragment.class);
        View good = details.getView().findViewById(R.id.ratingButtonsGood);
        good.performClick();
        // Ratings reach the backend after the tap, so the test waits until at least one is logged.
        AppHost.idleUntil(() -> !AppHost.backend().ratings().isEmpty(), 20_000);
        List<JsonObject> ratings = AppHost.backend().ratings();
        // The session id comes back as the string "306", and the good button is recorded as rating
        // 2.
        assertEquals("306", ratings.get(0).get("session_id").getAsString());
        assertEquals(2, ratings.get(0).get("rating").getAsInt());
        // 1001 is the same id that appears in the attendee request paths of ScheduleRulesTest.
        assertEquals(1001, ratings.get(0).get("thing_id").getAsLong());
    }
}
