/*
 * Checks that on the switch-event screen, a search matching none of the user's events shows the
 * no-search-results view and hides the joined list. The test opens More, waits for the
 * switch-event row to become visible, opens the screen and types a name that matches none of the
 * user's events.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import app.ui.MoreFragment;
import app.ui.switchevent.SwitchEventFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** A rule event switching rests on: a search matching none of my events shows the no-results view instead of the list. */
@RunWith(RobolectricTestRunner.class)
public class SwitchEventSearchRuleTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void aSearchMatchingNoEventShowsNoResults() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), MoreFragment.class) != null, 30_000);
        View change = Ui.find(main.getSupportFragmentManager(), MoreFragment.class).requireView().findViewById(R.id.switchEventContainer);
        // The row is awaited as visible before it is clicked.
        AppHost.idleUntil(() -> change.getVisibility() == View.VISIBLE, 30_000);
        change.performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), SwitchEventFragment.class) != null, 15_000);
        View screen = Ui.find(main.getSupportFragmentManager(), SwitchEventFragment.class).requireView();

        ((EditText) screen.findViewById(R.id.searchEt)).setText("Winter Fair");
        // The no-results view is awaited first; only then is the list asserted gone, so both hold
        // at the same moment.
        AppHost.idleUntil(() -> screen.findViewById(R.id.dialogFragmentCommunityFilterNoSearchFl).getVisibility() == View.VISIBLE, 30_000);
        // The joined list must be GONE, not merely empty, while there are no results.
        assertEquals(View.GONE, screen.findViewById(R.id.communityOverlayJoinedLv).getVisibility());
    }
}
