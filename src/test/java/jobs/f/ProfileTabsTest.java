/*
 * Opens connection 1002's profile, waits for its ObnoRelFragment tab to list one shared meeting,
 * checks that the meeting lookup used that id as its search term, then clicks the row to reach the
 * meeting detail.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.meeting.picker.MeetingDetailFragment;
import app.obnorel.ObnoRelFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** F6: the profile's first tab lists the meetings the two share; a meeting opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static RecyclerView meetings(MainFragmentActivity main) {
        ObnoRelFragment tab = Ui.fragment(main, ObnoRelFragment.class);
        // Returns null while the tab fragment is absent, so the waits can call it before the
        // profile has loaded.
        return tab == null ? null : tab.getView().findViewById(R.id.meetingListRecyclerView);
    }

    @Test
    public void sharedMeetingsAreListedAndOpen() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        MainFragmentActivity.showProfile(1002L);
        // The child count must be exactly 1; a second row would leave the wait unmet.
        AppHost.idleUntil(() -> meetings(main) != null && meetings(main).getChildCount() == 1, 60_000);
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.path.equals("api/1/meeting/thing/user_id") && r.query.contains("search=1002") && r.status == 200));

        Ui.clickable(meetings(main).getChildAt(0)).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, MeetingDetailFragment.class) != null, 60_000);
    }
}
