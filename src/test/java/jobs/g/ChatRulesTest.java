/*
 * Checks two chat rules, each run as Ada. Typing into the toolbar's global search sends the term
 * to the latest-chats request and filters the list. A message of only spaces in chat 1002 sends no
 * POST and leaves the input enabled. list returns null until the chat list fragment is present, so
 * the waits can call it early.
 */
package jobs.g;

import testsupport.Ui;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.chat.list.ChatFragment;
import app.chat.list.ChatListFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** The rules under the chat jobs: the toolbar search narrows the list; a blank message is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    static View list(MainFragmentActivity main) {
        ChatListFragment f = Ui.fragment(main, ChatListFragment.class);
        return f == null ? null : f.getView();
    }

    @Test
    public void theToolbarSearchNarrowsTheChatList() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarChatsFl).performClick();
        AppHost.idleUntil(() -> list(main) != null && Ui.text(list(main), "Grace Hopper") != null, 60_000);

        EditText search = main.findViewById(R.id.globalSearch);
        search.setText("Lin");
        AppHost.idleUntil(() -> AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /api/1/chat/latest?container_id=100&search=Lin&page=1 -> 200"))
            && Ui.text(list(main), "Grace Hopper") == null, 60_000);
        search.setText("Grace");
        // "Grace" brings her row back, showing that the list reloads for each new term instead of
        // staying narrowed.
        AppHost.idleUntil(() -> Ui.text(list(main), "Grace Hopper") != null, 60_000);
    }

    @Test
    public void aBlankMessageIsNotSent() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.openChat(1002L, false);
        AppHost.idleUntil(() -> {
            ChatFragment chat = Ui.fragment(main, ChatFragment.class);
            return chat != null && Ui.text(chat.getView(), "Hello Ada, see you at the keynote?") != null;
        }, 60_000);
        View chat = Ui.fragment(main, ChatFragment.class).getView();
        ((EditText) chat.findViewById(R.id.inputMessageEt)).setText("   ");
        chat.findViewById(R.id.sendButton).performClick();
        AppHost.idleUntil(() -> true, 2000);
        // Any POST to chat 1002 counts as a send, whatever its query or body.
        assertFalse(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("POST /api/1/chat/thing/1002")));
        // The input must still be enabled after the blank send is refused.
        assertTrue(chat.findViewById(R.id.inputMessageEt).isEnabled());
    }
}
