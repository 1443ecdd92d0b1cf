/*
 * Opens My schedule with no status filter and waits until the list shows "Opening keynote" and
 * every schedule list has loaded. It then opens the filter screen, taps the "pending" status row
 * and applies it. The session must vanish while a row mentioning the other attendee remains.
 * shown(), box(), filter() and allSynced() are probes polled through AppHost.idleUntil. Their
 * order matters, because a list still loading could refill the filter values after the tap.
 */
package jobs.h;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import events.grip.ngashow.R;
import fragments.ScheduleFilterFragment;
import testsupport.AppHost;
import testsupport.Ui;

/** H7: My schedule filtered to pending requests keeps the meeting and drops the sessions. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFilterTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static List<String> shown(RecyclerView list) {
        // A 6000-pixel layout binds more rows than the 1920 used elsewhere, so texts far down the
        // list are still collected. MeetingRulesTest relies on this to get its rows created.
        Ui.layout(list, 6000);
        return Ui.allTexts(list);
    }

    /** The row of a filter value; a tap on the row selects it. */
    static View box(ViewGroup g, String tag) {
        // Matches on the checkbox's tag, not its label, and returns the whole row because the row
        // takes the tap. Returns null until the values have been added.
        for (int i = 0; i < g.getChildCount(); i++) {
            CheckBox c = g.getChildAt(i).findViewById(R.id.filterValueCheckbox);
            if (c != null && tag.equals(c.getTag())) return g.getChildAt(i);
        }
        return null;
    }

    @Test
    public void pendingFilterKeepsOnlyTheRequest() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        main.get().openMeetingList(null, "My schedule");
        AppHost.idleUntil(() -> MyScheduleTest.find(main.get()) != null, 20_000);
        View screen = MyScheduleTest.find(main.get()).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // allSynced is awaited here so that no list finishes loading after the filters open and
        // resets the values being tapped.
        AppHost.idleUntil(() -> list.getAdapter() != null && shown(list).contains("Opening keynote") && allSynced(main.get()), 20_000);

        screen.findViewById(R.id.schedule_button_filters_container).performClick();
        AppHost.idleUntil(() -> filter(main.get()) != null, 20_000);
        View filters = filter(main.get()).getView();
        ViewGroup statuses = filters.findViewById(R.id.filterValuesStatusContainer);
        AppHost.idleUntil(() -> box(statuses, "pending") != null, 20_000);
        box(statuses, "pending").performClick();
        filters.findViewById(R.id.showResultsButton).performClick();

        // The wait is on the session disappearing, because the meeting row is present both before
        // and after filtering.
        AppHost.idleUntil(() -> !shown(list).contains("Opening keynote"), 20_000);
        assertTrue(String.valueOf(shown(list)), shown(list).stream().anyMatch(t -> t.contains("Grace")));
    }

    /** Every schedule list on screen has loaded, so none refills the filter's values meanwhile. */
    static boolean allSynced(MainFragmentActivity a) {
        // Returns false on the first MeetingListFragment with a view but no adapter or no items.
        // Returns true when every such list has items, and also when none is found.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (!(c instanceof com.zenredor.ui.main.menu.schedule.meeting.MeetingListFragment) || c.getView() == null) continue;
                RecyclerView r = c.getView().findViewById(R.id.recyclerView);
                if (r.getAdapter() == null || r.getAdapter().getItemCount() == 0) return false;
            }
        }
        return true;
    }

    static Fragment filter(MainFragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments added directly to the activity are searched.
            if (f instanceof ScheduleFilterFragment && f.getView() != null) return f;
        }
        return null;
    }
}
