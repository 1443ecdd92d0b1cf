/*
 * Signs in, opens the notifications tab and waits until its RecyclerView's adapter holds exactly
 * two rows. It then reads the first row's text and taps that row. Finally it checks that the back
 * end recorded a notification action and that a web view fragment was added.
 */
package jobs.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import app.ui.base.NotificationsFragment;
import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** K1: the notifications tab lists my notifications; a tap opens its target and reports it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void tabListsMyNotificationsAndATapOpensTheLinkAndReportsIt() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarNotificationsFl).performClick();
        // Ui.find searches nested fragment managers too, and returns the fragment whether or not
        // its view exists yet.
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), NotificationsFragment.class) != null, 30_000);
        Fragment list = Ui.find(main.getSupportFragmentManager(), NotificationsFragment.class);
        RecyclerView recycler = list.requireView().findViewById(R.id.recycler);
        // Waits for the adapter to be set and for the two notifications the back end serves, so
        // the row checks below see loaded data.
        AppHost.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2, 30_000);
        // A RecyclerView has no child rows until it is measured and laid out. measure(0, 0) passes
        // UNSPECIFIED specs, and layout(0, 0, 1000, 2000) binds the rows that fit, so
        // getChildAt(0) is the first row.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        View website = recycler.getChildAt(0);
        assertEquals("The floor plan is online", ((TextView) website.findViewById(R.id.notificationText)).getText().toString());

        website.performClick();
        // The tap's report reaches the back end asynchronously, so this waits until the action
        // list is non-empty.
        AppHost.idleUntil(() -> !AppHost.backend().notificationActions().isEmpty(), 30_000);
        // The first recorded action must carry the tapped notification's broadcast_id.
        assertEquals("b-802", AppHost.backend().notificationActions().get(0).get("broadcast_id").getAsString());
        assertTrue(Ui.find(main.getSupportFragmentManager(), WebViewFragment.class) != null);
    }
}
