/*
 * Checks the toolbar search. Focusing the field shows the search fragment, a two-character query
 * sends no request, and a full name lists only the matching person. The test then taps the result
 * and reads the user id the profile fragment was opened with. Requests are checked through the
 * test back end's log, matched either by query string or by the full request text.
 */
package jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.obnorel.ThingMainFragment;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.search.GlobalSearchFragment;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.Ui;

/** D3: the toolbar search finds people from three characters on; a tap opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void typingANameListsThePeopleAndATapOpensTheProfile() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        EditText field = main.findViewById(R.id.globalSearch);
        field.requestFocus();
        // Focus alone must make the search fragment visible, before any text is typed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.globalSearchFragment).getVisibility());
        // Two characters send no search yet.
        field.setText("Gr");

        // The longer text replaces the short one, so any request with the two-character query can
        // only have come from the first setText.
        field.setText("Grace");
        GlobalSearchFragment search = Ui.find(main.getSupportFragmentManager(), GlobalSearchFragment.class);
        RecyclerView list = search.requireView().findViewById(R.id.recycler);
        AppHost.idleUntil(() -> {
            // The list is laid out on each pass so that its rows exist as views the text lookup
            // can find.
            Ui.layout(list, 8000);
            // The non-matching name must also be absent, so a list that still shows everyone does
            // not pass.
            return Ui.shownViewWithText(list, "Grace Hopper") != null && Ui.shownViewWithText(list, "Alan Turing") == null;
        }, 30_000);
        // No request may carry the short query, which proves the three-character minimum.
        assertFalse(AppHost.backend().requests().stream().anyMatch(r -> "search=Gr&page=1".equals(r.query)));
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("GET /api/1/container/100/search?search=Grace&page=1 -> 200")));

        TextView grace = Ui.shownViewWithText(list, "Grace Hopper");
        Ui.clickable(grace).performClick();
        AppHost.idleUntil(() -> Ui.find(main.getSupportFragmentManager(), ThingMainFragment.class) != null, 15_000);
        // 1002 is the id the tapped result must pass as USER_ID.
        assertEquals(1002L, Ui.find(main.getSupportFragmentManager(), ThingMainFragment.class).requireArguments().getLong("USER_ID"));
    }
}
