/*
 * Robolectric test that a More tile named "Software talks" opens the schedule with its program
 * already filtered to the Software track. The openedProgram helper finds the program nested inside
 * the ScheduleFragment, which the activity's own fragment manager doesn't list. The test waits for
 * the tile, taps it, checks the shown sessions, then opens the filter screen to confirm that one
 * track is chosen. Every wait goes through AppHost.idleUntil, because the screens and lists load
 * later.
 */
package jobs.e;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MoreFragment;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import eventfilter.EventFilterFragment;
import events.grip.ngashow.R;
import schedule.ScheduleFragment;
import testsupport.AppHost;
import testsupport.Ui;

/** E2: a More tile with an agenda filter opens the program with that filter already chosen. */
@RunWith(RobolectricTestRunner.class)
public class FilterPresetTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** The program inside the schedule screen that the tile opened over the main screen. */
    private static EventProgramFragment openedProgram(MainFragmentActivity a) {
        // Scans the activity's top-level fragments and searches the child manager of the first
        // ScheduleFragment with a view. It returns null until one exists, which lets idleUntil
        // keep polling.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScheduleFragment && f.getView() != null) return Ui.fragment(f.getChildFragmentManager(), EventProgramFragment.class);
        }
        return null;
    }

    @Test
    public void agendaTileOpensTheProgramFilteredByItsTrack() {
        MainFragmentActivity a = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        a.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.fragment(a.getSupportFragmentManager(), MoreFragment.class) != null, 30_000);
        View more = Ui.fragment(a.getSupportFragmentManager(), MoreFragment.class).requireView();
        // The layout runs inside the condition on every poll: the tiles arrive later, and their
        // rows only exist as views once laid out.
        AppHost.idleUntil(() -> {
            Ui.layout(more.findViewById(R.id.communityRecyclerView));
            return Ui.viewWithText(more, "Software talks") != null;
        }, 30_000);
        Ui.clickText(more, "Software talks");

        AppHost.idleUntil(() -> openedProgram(a) != null, 30_000);
        EventProgramFragment program = openedProgram(a);
        RecyclerView sessions = program.requireView().findViewById(R.id.sessionsRecycler);
        // Waits for one Software session before reading the list, so the assertions never see the
        // unfiltered program.
        AppHost.idleUntil(() -> Ui.texts(sessions).contains("Sensor networks"), 30_000);
        List<String> shown = Ui.texts(sessions);
        assertTrue(String.valueOf(shown), shown.contains("Compilers then and now"));
        // The keynote and the workshop are outside the Software track, so neither may show.
        assertFalse(String.valueOf(shown), shown.contains("Opening keynote") || shown.contains("Robot arms workshop"));

        // the filter screen shows the preset as chosen
        program.requireView().findViewById(R.id.schedule_button_filters_container).performClick();
        // The filter screen opens on the activity's fragment manager, not inside the schedule's
        // child manager.
        AppHost.idleUntil(() -> Ui.fragment(a.getSupportFragmentManager(), EventFilterFragment.class) != null, 20_000);
        View filter = Ui.fragment(a.getSupportFragmentManager(), EventFilterFragment.class).requireView();
        filter.findViewById(R.id.filterTrackHeader).performClick();
        AppHost.idleUntil(() -> Ui.texts(filter).contains("Software"), 10_000);
        // A selection text starting "1 " means exactly one track is chosen: the tile's preset.
        assertTrue(((TextView) filter.findViewById(R.id.filterTrackSelectionText)).getText().toString().startsWith("1 "));
    }
}
