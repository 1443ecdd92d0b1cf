/*
 * Checks the More tab. It must show the user's profile card, the event name and its tiles. A tap
 * on a tile must open the expanded list named after it, and the back end must receive an analytics
 * click event for that tile. The test waits until the tile list is laid out with the target tile,
 * asserts the other texts, then clicks and checks both the fragment argument and the recorded
 * analytics events.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.listexpanded.ListExpandedFragment;
import app.ui.MoreFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** D4: the More tab shows the profile card and the event's tiles; a tile opens its target and the click is tracked. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void moreShowsProfileAndTilesAndATileOpensItsList() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), MoreFragment.class) != null, 30_000);
        View more = Ui.find(main.getSupportFragmentManager(), MoreFragment.class).requireView();
        AppHost.idleUntil(() -> {
            // The community list is laid out on each pass so that its tiles exist as views for the
            // text search.
            Ui.layout(more.findViewById(R.id.communityRecyclerView), 8000);
            return Ui.shownViewWithText(more, "People") != null;
        }, 30_000);
        assertNotNull(Ui.shownViewWithText(more, "Ada Lovelace"));
        assertNotNull(Ui.shownViewWithText(more, "Local Expo 2030"));
        assertNotNull(Ui.shownViewWithText(more, "Agenda"));

        Ui.clickable(Ui.shownViewWithText(more, "People")).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), ListExpandedFragment.class) != null, 15_000);
        ListExpandedFragment list = Ui.find(main.getSupportFragmentManager(), ListExpandedFragment.class);
        // The opened list is named after the tapped tile and receives that name as its name
        // argument.
        assertEquals("People", list.requireArguments().getString("name"));
        // The analytics check is a wait, so an event sent after the navigation still counts;
        // destination, event name and properties name must all match within the same event.
        AppHost.idleUntil(() -> AppHost.backend().analyticsEvents().stream().anyMatch(e -> "navigation_item".equals(e.get("destination").getAsString())
            && "click".equals(e.get("event_name").getAsString())
            && "People".equals(e.getAsJsonObject("properties").get("name").getAsString())), 30_000);
    }
}
