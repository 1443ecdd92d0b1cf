/*
 * Checks the More screen's ad end to end. Once the ad is shown, tapping its image must send one
 * click record to the back end carrying the ad and thing ids, and must open a web view on the ad's
 * link. The test reads the back end's recorded clicks and then the url argument of the web view
 * fragment.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.ui.MoreFragment;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** D8: the event's More ad shows; a click is recorded by the back end and opens its link. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void moreAdClickIsRecordedAndOpensTheLink() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), MoreFragment.class) != null, 30_000);
        View more = Ui.find(main.getSupportFragmentManager(), MoreFragment.class).requireView();
        View ad = more.findViewById(R.id.bannerAd);
        // The ad counts as shown only when it is visible and the logo is gone, the same state the
        // close rule waits for.
        AppHost.idleUntil(() -> ad.getVisibility() == View.VISIBLE && more.findViewById(R.id.logoImage).getVisibility() == View.GONE, 30_000);
        Ui.clickable(more.findViewById(R.id.bannerImage)).performClick();
        // The click record is awaited before index 0 is read, which would fail on an empty list.
        AppHost.idleUntil(() -> !AppHost.backend().adClicks().isEmpty(), 30_000);
        com.google.gson.JsonObject click = AppHost.backend().adClicks().get(0);
        // The click must carry ad 32 and thing 1001; the link checked below ends in the same ad
        // id.
        assertEquals(32L, click.get("ad_id").getAsLong());
        assertEquals(1001L, click.get("thing_id").getAsLong());
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), WebViewFragment.class) != null, 15_000);
        // The link is resolved against the back end's base url, as the policy page is.
        assertEquals(AppHost.backend().baseUrl() + "files/ad-32", Ui.find(main.getSupportFragmentManager(), WebViewFragment.class).requireArguments().getString("url"));
    }
}
