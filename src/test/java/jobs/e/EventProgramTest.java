/*
 * Robolectric test of the Schedule tab's event program: it logs in, opens the program and checks
 * which sessions show on the first day, on the third day after a tap, and for a search. The static
 * openProgram helper carries the navigation from the toolbar to a filled session list, and
 * ScheduleRulesTest, FilterProgramTest, RateSessionTest, SessionRulesTest and SessionDetailsTest
 * call it too. It waits on AppHost.idleUntil after each tap because screens and lists fill in
 * later. The backend's request log confirms that the program was fetched for container 100.
 */
package jobs.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/** E1: the Schedule tab's event program shows the sessions of a day, another day on a tap, and a search across days. */
@RunWith(RobolectricTestRunner.class)
public class EventProgramTest {

    @BeforeClass
    public static void host() {
        // Runs once before any test in the class, so AppHost.startLoggedIn and AppHost.backend()
        // have their host in place when the test starts.
        AppHost.install();
    }

    /** Logs in, opens the Schedule tab and its Event program; returns the program screen once it lists sessions. */
    static EventProgramFragment openProgram(MainFragmentActivity a) {
        a.findViewById(R.id.toolbarMeetingsFl).performClick();
        // The program button only exists once the Schedule tab's content is shown, so it is polled
        // for before it is clicked.
        AppHost.idleUntil(() -> a.findViewById(R.id.eventProgramButton) != null, 20_000);
        a.findViewById(R.id.eventProgramButton).performClick();
        AppHost.idleUntil(() -> Ui.fragment(a.getSupportFragmentManager(), EventProgramFragment.class) != null, 20_000);
        EventProgramFragment program = Ui.fragment(a.getSupportFragmentManager(), EventProgramFragment.class);
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);
        // Both checks are needed: the adapter can still be null while the screen loads, and the
        // null test comes first so getItemCount is never called on null.
        AppHost.idleUntil(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() > 0, 20_000);
        return program;
    }

    @Test
    public void programShowsADayAnotherDayAndSearchResults() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        EventProgramFragment program = openProgram(main.get());
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);
        RecyclerView days = program.getView().findViewById(R.id.calendarRecycler);

        List<String> first = Ui.texts(sessions);
        assertTrue(String.valueOf(first), first.contains("Opening keynote"));
        assertFalse(String.valueOf(first), first.contains("Sensor networks"));
        // Each logged request is matched on its printed text, so any query string after the path
        // still matches this prefix.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/session/container/100")));

        // RecyclerView only creates child views during layout; without this pass,
        // days.getChildAt(2) below would return null.
        Ui.layout(program.getView());
        // Three days are offered, so index 2 picks the last one.
        assertEquals(3, days.getAdapter().getItemCount());
        days.getChildAt(2).performClick();
        AppHost.idleUntil(() -> Ui.texts(sessions).contains("Sensor networks"), 10_000);
        assertFalse(Ui.texts(sessions).contains("Opening keynote"));

        // The search field opens from its container, and setting its text starts the search.
        program.getView().findViewById(R.id.schedule_button_search_container).performClick();
        ((EditText) program.getView().findViewById(R.id.schedule_search_edit)).setText("COMPIL");
        // The upper-case query "COMPIL" still finds "Compilers then and now", so the match ignores
        // case.
        AppHost.idleUntil(() -> Ui.texts(sessions).contains("Compilers then and now"), 10_000);
        List<String> found = Ui.texts(sessions);
        // The results drop both the third day's session and the first day's keynote, so only
        // matches stay and the day's list is replaced.
        assertFalse(String.valueOf(found), found.contains("Sensor networks") || found.contains("Opening keynote"));
    }
}
