/*
 * Checks the main shell for a user in an event with a home feed and chat. The tab adapter must
 * hold five pages in a fixed order, the chats toolbar entry and the unread badges must show, and
 * the settings request must name the event's config key. The test then opens Notifications from
 * the toolbar, expecting the pager on page 3 and that badge cleared. Finally it taps the avatar to
 * open profile editing.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.chat.list.ChatListFragment;
import app.schedule.HomeFeedFragment;
import app.ui.MoreFragment;
import app.ui.base.NotificationsFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;
import profile.ProfileEditFragment;
import schedule.ScheduleFragment;
import ui.home.HomeTabAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** D1: the main shell shows the tabs, badges and avatar the event and the user call for. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void homeFeedEventWithChatShowsFiveTabsAndTheUnreadBadges() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        // Only the adapter type is awaited; the page order below is asserted straight after.
        AppHost.idleUntil(() -> pager.getAdapter() instanceof HomeTabAdapter, 30_000);
        HomeTabAdapter tabs = (HomeTabAdapter) pager.getAdapter();
        assertEquals(5, tabs.getItemCount());
        assertTrue(tabs.getFragment(0) instanceof HomeFeedFragment);
        assertTrue(tabs.getFragment(1) instanceof ChatListFragment);
        assertTrue(tabs.getFragment(2) instanceof ScheduleFragment);
        assertTrue(tabs.getFragment(3) instanceof NotificationsFragment);
        assertTrue(tabs.getFragment(4) instanceof MoreFragment);
        // The chats toolbar entry must show for an event that allows chat.
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbarChatsFl).getVisibility());
        // The event's settings are asked for by its config key.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().contains("container_name=Expo2030app") && r.status == 200));
        // Grace's message is unread, a meeting waits for Ada's answer, and two notifications are new.
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbarUnreadChatsIndicator).getVisibility());
        // The chats and meetings badges are asserted at once, while the notifications badge below
        // is awaited instead.
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbarUnreadMeetingsIndicator).getVisibility());
        AppHost.idleUntil(() -> main.findViewById(R.id.toolbarUnreadNotificationsIndicator).getVisibility() == View.VISIBLE, 30_000);

        main.findViewById(R.id.toolbarNotificationsFl).performClick();
        // Page 3 is the notifications tab in the order checked above.
        AppHost.idleUntil(() -> pager.getCurrentItem() == 3, 15_000);
        // Opening the notifications tab must clear its badge.
        assertEquals(View.GONE, main.findViewById(R.id.toolbarUnreadNotificationsIndicator).getVisibility());

        main.findViewById(R.id.profileIconContainer).performClick();
        // The avatar opens profile editing, which is looked up by fragment class.
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), ProfileEditFragment.class) != null, 15_000);
        assertNotNull(Ui.find(main.getSupportFragmentManager(), ProfileEditFragment.class));
    }
}
