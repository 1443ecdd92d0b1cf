/*
 * Walks event switching for a user who belongs to two events. It opens the switch screen from
 * More, waits for both events to be listed, filters down to one with a search, and presses that
 * row's toggle. It then waits for the switch screen to close and for the tab adapter to start with
 * the swipe page. It checks that the back end now stores container 200 as the account's current
 * event, and that the mode request went to the user's thing in that event.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.stream.Collectors;

import app.swipe.SwipeFragment;
import ui.home.HomeTabAdapter;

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

/** D5: my events are listed and searched; choosing one reloads the app on it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchEventTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void searchingAndChoosingAnEventReloadsTheAppOnIt() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarMoreFl).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), MoreFragment.class) != null, 30_000);
        View more = Ui.find(main.getSupportFragmentManager(), MoreFragment.class).requireView();
        View change = more.findViewById(R.id.switchEventContainer);
        AppHost.idleUntil(() -> change.getVisibility() == View.VISIBLE, 30_000);
        change.performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), SwitchEventFragment.class) != null, 15_000);
        View screen = Ui.find(main.getSupportFragmentManager(), SwitchEventFragment.class).requireView();
        // Both events must be listed before the search, so the filtering below starts from a full
        // list.
        AppHost.idleUntil(() -> {
            Ui.layout(Ui.firstList(screen), 8000);
            return Ui.shownViewWithText(screen, "Autumn Summit 2030") != null && Ui.shownViewWithText(screen, "Local Expo 2030") != null;
        }, 30_000);

        ((EditText) screen.findViewById(R.id.searchEt)).setText("Autumn");
        AppHost.idleUntil(() -> {
            Ui.layout(Ui.firstList(screen), 8000);
            // Only the other event's absence is awaited; the chosen event is looked up next.
            return Ui.shownViewWithText(screen, "Local Expo 2030") == null;
        }, 30_000);
        // The toggle is searched for in the parent of the name's text view, which serves as the
        // list row.
        View row = (View) Ui.shownViewWithText(screen, "Autumn Summit 2030").getParent();
        row.findViewById(R.id.toggleButton).performClick();
        // Laid out as frames would while the switch screen closes; the menu's rebuilt pages may still be unattached when it does.
        AppHost.idleUntil(() -> {
            Ui.layout(main.getWindow().getDecorView());
            return Ui.find(main.getSupportFragmentManager(), SwitchEventFragment.class) == null;
        }, 30_000);
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        // The chosen event has no home feed: the app comes back on the regular tab set.
        AppHost.idleUntil(() -> pager.getAdapter() instanceof HomeTabAdapter && ((HomeTabAdapter) pager.getAdapter()).getFragment(0) instanceof SwipeFragment, 30_000);
        // current_container_id of the first account in the back end state must now be 200, the
        // chosen event.
        assertEquals(200L, AppHost.backend().state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("current_container_id").getAsLong());
        // The hosted-buyer mode of the new event is asked for Ada's thing there (2001).
        List<String> modes = AppHost.backend().requests().stream().map(Object::toString).filter(r -> r.contains("/mode")).collect(Collectors.toList());
        // The list of mode requests is the assertion message, so a failure shows which requests
        // were actually made.
        assertTrue(String.valueOf(modes), modes.contains("GET /api/1/container/200/thing/2001/mode -> 200"));
    }
}
