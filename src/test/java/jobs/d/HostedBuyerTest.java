/*
 * Checks that a user in a hosted-buyer phase of another event gets placeholder pages in place of
 * the networking tabs. The test waits until the first page of the tab adapter is the placeholder
 * fragment and checks the mode request for that event and thing. It then checks that four
 * placeholder pages are followed by More, and reads the first page's heading and description.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.MoreFragment;
import belvavo.BelvaVoFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;
import ui.home.HomeTabAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** D7: a user in a hosted-buyer phase gets the placeholder pages instead of the networking tabs. */
@RunWith(RobolectricTestRunner.class)
public class HostedBuyerTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void hostedBuyerSeesThePlaceholderPages() {
        MainFragmentActivity main = AppHost.startLoggedIn("barbara@example.org", "Password10").get();
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        // The wait covers both the adapter type and the type of the first page, so it ends only
        // once the placeholder set is in place.
        AppHost.idleUntil(() -> pager.getAdapter() instanceof HomeTabAdapter && ((HomeTabAdapter) pager.getAdapter()).getFragment(0) instanceof BelvaVoFragment, 30_000);
        // Container 200 and thing 2010 are the ones the mode request must name, and it must have
        // been answered 200.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("GET /api/1/container/200/thing/2010/mode -> 200")));
        HomeTabAdapter tabs = (HomeTabAdapter) pager.getAdapter();
        // Chat is allowed in this event, so four placeholder pages stand before More.
        assertEquals(5, tabs.getItemCount());
        // Indices 0 to 3 must all be placeholders; index 4 is checked on its own.
        for (int i = 0; i < 4; i++) {
            assertTrue(tabs.getFragment(i) instanceof BelvaVoFragment);
        }
        assertTrue(tabs.getFragment(4) instanceof MoreFragment);

        BelvaVoFragment page = (BelvaVoFragment) tabs.getFragment(0);
        // The fragment can be held by the adapter before its view exists, so the view is awaited
        // before requireView is called.
        AppHost.idleUntil(() -> page.getView() != null, 15_000);
        assertNotNull(Ui.shownViewWithText(page.requireView(), "Looking to network?"));
        String message = ((TextView) page.requireView().findViewById(R.id.belvaVoDescription)).getText().toString();
        // The message is passed to assertTrue so that a mismatch shows the full text.
        assertTrue(message, message.startsWith("While you can use this app at any time before Autumn Summit, you can only"));
    }
}
