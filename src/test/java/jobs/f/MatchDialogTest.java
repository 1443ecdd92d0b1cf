/*
 * Logs in as Ada, swipes the matchmaking card right while it shows Linus, waits for the match
 * dialog and sends a message from it. The test then reads the back end's stored chats to confirm
 * that the message arrived from 1001 to 1006.
 */
package jobs.f;

import testsupport.Ui;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.swipe.SwipeMatchDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** F2: both said yes: "It's a match", and the message sent from it lands in the chat. */
@RunWith(RobolectricTestRunner.class)
public class MatchDialogTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /**
     * Scans the back end's "chats" array and returns true only when sender, recipient and the
     * exact message text all match, so a partial text never counts.
     */
    static boolean chatHolds(long from, long to, String text) {
        for (JsonElement m : AppHost.backend().state().getAsJsonArray("chats")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("from").getAsLong() == from && o.get("to").getAsLong() == to && text.equals(o.get("message").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void aMutualYesShowsTheMatchAndItsMessageLandsInTheChat() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.showListScreen("Matchmaking");
        // Waiting for Linus keeps the swipe aimed at his card, because Swiping.swipe acts on item
        // 0 through the top-card listener.
        AppHost.idleUntil(() -> Swiping.cards(main) != null && Ui.text(Swiping.cards(main), "Linus Pauling") != null, 60_000);
        Swiping.swipe(main, true);
        AppHost.idleUntil(() -> {
            SwipeMatchDialog match = Ui.fragment(main, SwipeMatchDialog.class);
            // getDialog can be null before the dialog fragment has built its dialog, so it is
            // checked before isShowing.
            return match != null && match.getDialog() != null && match.getDialog().isShowing();
        }, 60_000);
        SwipeMatchDialog match = Ui.fragment(main, SwipeMatchDialog.class);
        assertTrue(Ui.text(match.getView(), "Linus") != null);
        ((EditText) match.getView().findViewById(R.id.messageInput)).setText("Chemistry it is");
        match.getView().findViewById(R.id.sendMessageButton).performClick();
        // The message must be stored as sent from 1001 to 1006, the same pair whose "yes" answer
        // SwipeTest reads after Linus is swiped right.
        AppHost.idleUntil(() -> chatHolds(1001, 1006, "Chemistry it is"), 60_000);
    }
}
