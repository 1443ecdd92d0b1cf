/*
 * Checks that the More screen's About entry and privacy-policy entry each open their target. The
 * test opens More from the toolbar, waits for the About row to show, opens the About fragment and
 * looks for its heading. It then pops that fragment, clicks the privacy-policy row and reads the
 * url argument of the web view fragment that opens.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.ui.MoreFragment;
import app.ui.about.AboutFragment;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** D6: About opens its page; the privacy policy opens the event's policy in the web view. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void aboutAndPrivacyPolicyOpen() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), MoreFragment.class) != null, 30_000);
        View more = Ui.find(main.getSupportFragmentManager(), MoreFragment.class).requireView();
        // The row is looked up before it is visible and then awaited, so the wait and the click
        // use the same view.
        View about = more.findViewById(R.id.aboutUs);
        AppHost.idleUntil(() -> about.getVisibility() == View.VISIBLE, 30_000);
        about.performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), AboutFragment.class) != null, 15_000);
        View page = Ui.find(main.getSupportFragmentManager(), AboutFragment.class).requireView();
        assertNotNull(Ui.shownViewWithText(page, "About us"));
        // The synchronous pop returns to More, so the more view still held above can be clicked
        // next.
        main.getSupportFragmentManager().popBackStackImmediate();

        more.findViewById(R.id.privacyPolicy).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), WebViewFragment.class) != null, 15_000);
        WebViewFragment web = Ui.find(main.getSupportFragmentManager(), WebViewFragment.class);
        // The url must be the back end's base url plus the policy path, so a wrong host or path
        // fails here.
        assertEquals(AppHost.backend().baseUrl() + "files/privacy-expo", web.requireArguments().getString("url"));
    }
}
