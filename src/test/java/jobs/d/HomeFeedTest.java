/*
 * Walks the home feed in a single test. It waits for the feed fragment and its blocks, checks that
 * they came from the user-feed request, and then taps cards to check what each one opens. A person
 * card opens the profile fragment with that user's id. The meetings block names the other party of
 * each meeting and not the logged-in user. A banner opens a web view with its page url and title,
 * and a badge block opens the QR screen with its scan id. After each opened screen the test goes
 * back and waits for it to close before the next tap.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.obnorel.ThingMainFragment;
import app.schedule.HomeFeedFragment;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;
import profile.ProfileQrCodeFragment;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** D2: the home feed shows the event's blocks from the back end; tapping a person opens the profile;
 * meeting cards name the other party; tapped blocks open the page or QR screen the back end gave. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void feedShowsTheBlocksAndAPersonCardOpensTheProfile() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), HomeFeedFragment.class) != null, 30_000);
        HomeFeedFragment feed = Ui.find(main.getSupportFragmentManager(), HomeFeedFragment.class);
        RecyclerView list = feed.requireView().findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> {
            Ui.layout(list, 8000);
            // The wait ends on the people block; the other blocks are then asserted directly, so
            // they must already be laid out by that pass.
            return Ui.shownViewWithText(list, "People to meet") != null;
        }, 30_000);
        assertNotNull(Ui.shownViewWithText(list, "Welcome to Local Expo"));
        assertNotNull(Ui.shownViewWithText(list, "Your agenda"));
        assertNotNull(Ui.shownViewWithText(list, "Opening keynote"));
        assertNotNull(Ui.shownViewWithText(list, "Your meetings"));
        // startsWith means only the method, path and status have to match.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/userfeed/container/100/thing/user_id -> 200")));

        TextView grace = Ui.shownViewWithText(list, "Grace Hopper");
        Ui.clickable(grace).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), ThingMainFragment.class) != null, 15_000);
        ThingMainFragment profile = Ui.find(main.getSupportFragmentManager(), ThingMainFragment.class);
        assertEquals(1002L, profile.requireArguments().getLong("USER_ID"));
        main.onBackPressed();
        // Waiting for the profile fragment to be removed keeps the next lookups on the feed rather
        // than on the profile.
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), ThingMainFragment.class) == null, 15_000);

        // A meeting card names the other party: Grace asked Ada, Ada asked Hedy.
        Ui.layout(list, 8000);
        // Ui.rowOf narrows the name checks to the meetings block, so a name shown in another block
        // cannot satisfy them.
        View meetings = Ui.rowOf(list, "Your meetings");
        assertNotNull(Ui.viewWithText(meetings, "Grace Hopper"));
        assertNotNull(Ui.viewWithText(meetings, "Hedy Lamarr"));
        // The logged-in user's own name must not appear on its meeting cards.
        assertNull(Ui.viewWithText(meetings, "Ada Lovelace"));

        // A show_url banner opens its page; a show_scan_id block opens the QR screen of its scan id.
        Ui.clickable(Ui.shownViewWithText(list, "Welcome to Local Expo")).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), WebViewFragment.class) != null, 15_000);
        Bundle page = Ui.find(main.getSupportFragmentManager(), WebViewFragment.class).requireArguments();
        // The page url is resolved against the back end's base url, and the title comes along as a
        // separate argument.
        assertEquals(AppHost.backend().baseUrl() + "files/room/welcome", page.getString("url"));
        assertEquals("Welcome", page.getString("title"));
        main.onBackPressed();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), WebViewFragment.class) == null, 15_000);

        // The feed is laid out again after coming back, before the badge row is looked up.
        Ui.layout(list, 8000);
        Ui.clickable(Ui.shownViewWithText(list, "Your badge")).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), ProfileQrCodeFragment.class) != null, 15_000);
        // The scan id passed as ARGS_SCAN_ID must be the one the badge block carried.
        assertEquals("LX-1001", Ui.find(main.getSupportFragmentManager(), ProfileQrCodeFragment.class).requireArguments().getString("ARGS_SCAN_ID"));
    }
}
