package jobs.g;

import testsupport.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.chat.list.ChatFragment;
import app.chat.list.ChatListFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** G1: the conversation list, its unread state, and a row that opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void myChatsAreListedWithUnreadStateAndARowOpensTheChat() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        main.findViewById(R.id.toolbarChatsFl).performClick();
        AppHost.idleUntil(() -> {
            ChatListFragment list = Ui.fragment(main, ChatListFragment.class);
            return list != null && Ui.text(list.getView(), "Grace Hopper") != null;
        }, 60_000);
        View list = Ui.fragment(main, ChatListFragment.class).getView();
        View row = Ui.clickable(Ui.text(list, "Grace Hopper"));
        TextView unread = row.findViewById(R.id.newMessagesCount);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
        assertNotNull(Ui.text(row, "Yes, front row."));

        row.performClick();
        AppHost.idleUntil(() -> {
            ChatFragment chat = Ui.fragment(main, ChatFragment.class);
            return chat != null && Ui.text(chat.getView(), "Hello Ada, see you at the keynote?") != null;
        }, 60_000);
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /api/1/chat/thing/1002?mark_as_read=true -> 200")));
    }
}
