/*
 * Opens the meeting list with the "pending" filter and the "My schedule" title. It then checks
 * that a row mentioning the other attendee is rendered and that the schedule endpoint was
 * requested. find() is shared with the other schedule tests, which wait on it in the same way.
 */
package jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.schedule.meeting.MeetingListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** H1: the home feed opens My schedule with the pending filter; the back end's meeting is listed. */
@RunWith(RobolectricTestRunner.class)
public class MyScheduleTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /**
     * Looks only one level down, at child fragments of the activity's fragments. A
     * MeetingListFragment added directly to the activity, or nested deeper, returns null.
     */
    static MeetingListFragment find(MainFragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof MeetingListFragment && c.getView() != null) return (MeetingListFragment) c;
            }
        }
        return null;
    }

    @Test
    public void homeFeedOpensMyScheduleWithTheMeeting() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        main.get().openMeetingList("pending", "My schedule");
        AppHost.idleUntil(() -> find(main.get()) != null, 20_000);
        RecyclerView list = find(main.get()).getView().findViewById(R.id.recyclerView);
        // Items must exist before the list is laid out, or the layout produces no rows to read.
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20_000);
        // The list is laid out explicitly so its rows exist as child views before their texts are
        // collected.
        Ui.layout(list, 1920);
        List<String> shown = Ui.allTexts(list);
        // The collected texts are the failure message, so a failing run shows what the list held.
        assertTrue(String.valueOf(shown), shown.stream().anyMatch(t -> t.contains("Grace")));
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/schedule/thing/user_id")));
    }
}
