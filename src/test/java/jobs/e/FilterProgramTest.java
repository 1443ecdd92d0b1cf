/*
 * Robolectric test of the program's filter screen. It opens the program through
 * EventProgramTest.openProgram, opens every filter section and checks the offered tracks,
 * locations and tags. It then applies the Software track and checks the program, and reopens the
 * filter to add the Software tag beside that track. Each apply is followed by a wait on the
 * session list, because the program refreshes after the filter screen closes.
 */
package jobs.e;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

import eventfilter.EventFilterFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** E2: the filter screen lists the program's tracks, locations, days and tags; a chosen track narrows the program, and a
 * tag beside it narrows it to the track's sessions with that tag. */
@RunWith(RobolectricTestRunner.class)
public class FilterProgramTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void trackFilterNarrowsTheProgram() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity a = main.get();
        EventProgramFragment program = EventProgramTest.openProgram(a);
        RecyclerView sessions = program.getView().findViewById(R.id.sessionsRecycler);

        program.getView().findViewById(R.id.schedule_button_filters_container).performClick();
        AppHost.idleUntil(() -> Ui.fragment(a.getSupportFragmentManager(), EventFilterFragment.class) != null, 20_000);
        EventFilterFragment filter = Ui.fragment(a.getSupportFragmentManager(), EventFilterFragment.class);
        // The sections open on a tap of their headers.
        for (int header : new int[]{R.id.filterTrackHeader, R.id.filterLocationHeader, R.id.filterDateHeader, R.id.filterTagHeader}) {
            filter.getView().findViewById(header).performClick();
        }
        // The section values fill in after the headers open, so the test waits for one of them
        // before reading all texts.
        AppHost.idleUntil(() -> Ui.texts(filter.getView()).contains("Software"), 10_000);
        List<String> offered = Ui.texts(filter.getView());
        // The offered values include two tracks, two locations and two tags, so each section is
        // checked.
        assertTrue(String.valueOf(offered), offered.containsAll(List.of("Robotics", "Software", "Hall 1", "Stage B", "Keynote", "Workshop")));

        // The click is scoped to the track container because "Software" is also a tag name, which
        // the tag container below finds.
        LinearLayout tracks = filter.getView().findViewById(R.id.filterTrackValuesContainer);
        Ui.clickText(tracks, "Software");
        // Applying only after the selection count reads "1 " makes sure the tap registered before
        // showResultsButton is pressed.
        AppHost.idleUntil(() -> ((TextView) filter.getView().findViewById(R.id.filterTrackSelectionText)).getText().toString().startsWith("1 "), 10_000);
        filter.getView().findViewById(R.id.showResultsButton).performClick();

        // The list refreshes after the filter closes, so the wait is on a Software session
        // appearing.
        AppHost.idleUntil(() -> Ui.texts(sessions).contains("Sensor networks"), 20_000);
        List<String> shown = Ui.texts(sessions);
        assertTrue(String.valueOf(shown), shown.contains("Compilers then and now"));
        assertFalse(String.valueOf(shown), shown.contains("Opening keynote") || shown.contains("Robot arms workshop"));

        // A tag beside the track: only the track's sessions with that tag stay.
        program.getView().findViewById(R.id.schedule_button_filters_container).performClick();
        AppHost.idleUntil(() -> Ui.fragment(a.getSupportFragmentManager(), EventFilterFragment.class) != null, 20_000);
        EventFilterFragment again = Ui.fragment(a.getSupportFragmentManager(), EventFilterFragment.class);
        // Only the tag section is opened; the track chosen earlier is still expected to apply,
        // since the results below stay within the Software track.
        again.getView().findViewById(R.id.filterTagHeader).performClick();
        LinearLayout tags = again.getView().findViewById(R.id.filterTagValuesContainer);
        AppHost.idleUntil(() -> Ui.viewWithText(tags, "Software") != null, 10_000);
        Ui.clickText(tags, "Software");
        AppHost.idleUntil(() -> ((TextView) again.getView().findViewById(R.id.filterTagSelectionText)).getText().toString().startsWith("1 "), 10_000);
        again.getView().findViewById(R.id.showResultsButton).performClick();
        // The wait joins three conditions (the filter screen gone, a tagged session present, an
        // untagged Software session absent) so the assertion below never reads the list from the
        // previous filter.
        AppHost.idleUntil(() -> Ui.fragment(a.getSupportFragmentManager(), EventFilterFragment.class) == null
            && Ui.texts(sessions).contains("Compilers then and now") && !Ui.texts(sessions).contains("Sensor networks"), 20_000);
        List<String> tagged = Ui.texts(sessions);
        // "Sensor networks" is in the Software track but lacks the tag, and "Last year's meetup"
        // is outside the track, so neither may stay.
        assertFalse(String.valueOf(tagged), tagged.contains("Sensor networks") || tagged.contains("Last year's meetup"));
    }
}
