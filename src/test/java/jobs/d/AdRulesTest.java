/*
 * Checks that closing the More screen's banner ad hides the banner and sends no click record to
 * the back end. The test waits until the ad is shown in place of the logo before closing it.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui.MoreFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** A rule the ads rest on: closing an ad hides it and records no click. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void closingTheAdHidesItWithoutRecordingAClick() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), MoreFragment.class) != null, 30_000);
        View more = Ui.find(main.getSupportFragmentManager(), MoreFragment.class).requireView();
        View ad = more.findViewById(R.id.bannerAd);
        // Both conditions must hold together: the ad visible and the logo gone. Closing any
        // earlier would not test a shown ad.
        AppHost.idleUntil(() -> ad.getVisibility() == View.VISIBLE && more.findViewById(R.id.logoImage).getVisibility() == View.GONE, 30_000);

        more.findViewById(R.id.closeBannerButton).performClick();
        // A condition that always holds, with a zero budget, lets queued UI work run once so that
        // the close has taken effect before the checks.
        AppHost.idleUntil(() -> true, 0);
        assertEquals(View.GONE, ad.getVisibility());
        // An empty click list shows that the close button did not count as a click on the ad.
        assertTrue(AppHost.backend().adClicks().isEmpty());
    }
}
