/*
 * Drives the logged-in main activity through the More menu to the "interested in you" list, checks
 * which attendees it shows and the request it made, then clicks a row to reach the chat.
 * openInterestedInMe is the shared navigation step, and NetworkingRulesTest reuses it, so its
 * waits must hold before either test reads the list.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.chat.list.ChatFragment;
import com.zenredor.ui.main.MainFragmentActivity;
import profile.list.ListProfileFragment;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** F3: the interest lists from the More screen; a row of "interested in you" opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class InterestListTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** More -> "interested in you": the list once it shows Linus, who said yes to Ada. */
    static View openInterestedInMe(MainFragmentActivity main) {
        main.findViewById(R.id.toolbarMoreFl).performClick();
        // The entry is looked up again on each check because the More screen may not have inflated
        // it yet; isShown also rules out a view that exists but is hidden.
        AppHost.idleUntil(() -> main.findViewById(R.id.interestedInYou) != null && main.findViewById(R.id.interestedInYou).isShown(), 60_000);
        main.findViewById(R.id.interestedInYou).performClick();
        AppHost.idleUntil(() -> {
            ListProfileFragment list = Ui.fragment(main, ListProfileFragment.class);
            return list != null && Ui.text(list.getView(), "Linus Pauling") != null;
        }, 60_000);
        // The wait has already seen a ListProfileFragment holding Linus, so getView is read from a
        // fragment that is present.
        return Ui.fragment(main, ListProfileFragment.class).getView();
    }

    @Test
    public void whoIsInterestedInMeIsListedAndARowOpensTheChat() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        View list = openInterestedInMe(main);
        // Grace must be absent, so the list holds only attendees who answered Ada, not every
        // attendee.
        assertNull(Ui.text(list, "Grace Hopper"));
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /api/1/container/100/thing/user_id/interested_in_you?search=&page=1 -> 200")));

        Ui.clickable(Ui.text(list, "Linus Pauling")).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, ChatFragment.class) != null, 60_000);
        assertNotNull(Ui.fragment(main, ChatFragment.class));
    }
}
