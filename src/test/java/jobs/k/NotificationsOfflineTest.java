/*
 * Checks that a pull-to-refresh that cannot reach the back end shows a toast and keeps the two
 * stored notifications. The test first lets the initial load finish, then stops the back end,
 * fires the refresh listener directly, waits for the toast and for refreshing to end, and counts
 * the rows again.
 */
package jobs.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import com.zenredor.ui.main.MainFragmentActivity;

import app.ui.base.NotificationsFragment;
import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;
import testsupport.Ui;

/** K1 rule: a refresh that cannot reach the back end keeps the stored notifications and says so. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsOfflineTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void failedRefreshKeepsTheStoredListAndShowsTheError() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarNotificationsFl).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), NotificationsFragment.class) != null, 30_000);
        Fragment list = Ui.find(main.getSupportFragmentManager(), NotificationsFragment.class);
        RecyclerView recycler = list.requireView().findViewById(R.id.recycler);
        // Waits for the first load's two rows before anything fails, so the final count compares
        // against the stored list.
        AppHost.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2, 30_000);
        SwipeRefreshLayout swipe = list.requireView().findViewById(R.id.swipe_to_refresh_container);
        // Waiting for the first refresh to end keeps it from overlapping the failed one.
        AppHost.idleUntil(() -> !swipe.isRefreshing(), 30_000);

        // With the server stopped, the next request the app makes fails.
        AppHost.backend().stop();
        // the user pulls the list down
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Only the presence of a toast text is asserted, not its wording.
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 30_000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        AppHost.idleUntil(() -> !swipe.isRefreshing(), 30_000);
        // The count is still 2 after the failed refresh.
        assertEquals(2, recycler.getAdapter().getItemCount());
    }
}
