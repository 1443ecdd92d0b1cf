/*
 * Opens Ada's chat list from the toolbar and checks that Grace's row shows one unread message and
 * the last message text. It then calls the chat repository directly for page 2, with a RestApi
 * proxy returning one item with two unread messages, and checks that the stored unread count grew
 * by exactly two. Finally it clicks the row and expects the chat to load with mark_as_read set.
 * storedUnread reads the count from the app database through a blocking coroutine call.
 */
package jobs.g;

import testsupport.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.base.DaggerAppComponent;
import app.chat.ChatRepositoryImpl;
import app.chat.list.ChatFragment;
import app.chat.list.ChatListFragment;
import app.thing.CurrentUser;
import at.intros.api.NetworkResponse;
import at.intros.api.RestApi;
import at.intros.api.models.ChatItem;
import com.google.gson.Gson;
import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;

import java.lang.reflect.Proxy;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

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

    static int storedUnread(DaggerAppComponent app) throws InterruptedException {
        // runBlocking bridges the suspend DAO call: the lambda passes its continuation, done, to
        // loadCurrentUser, and runBlocking returns the loaded user.
        CurrentUser user = (CurrentUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> app.getDatabase().userDao().loadCurrentUser(done));
        return user.getUnreadMesagesCount();
    }

    @Test
    public void myChatsAreListedWithUnreadStateAndARowOpensTheChat() throws Exception {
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

        // A later page of the list adds its unread messages to those that the pages before it stored.
        DaggerAppComponent app = (DaggerAppComponent) App.getInstance().generatedComponent();
        // Gson builds a ChatItem whose only field set is an unread count of 2; the repository is
        // tested only on how it adds that count.
        ChatItem twoUnread = new Gson().fromJson("{\"new_messages_count\":2}", ChatItem.class);
        // The dynamic proxy answers every RestApi method with a success holding that one item, so
        // the repository sees page 2 without a network call.
        RestApi secondPage = (RestApi) Proxy.newProxyInstance(RestApi.class.getClassLoader(), new Class<?>[]{RestApi.class},
            (proxy, method, args) -> new NetworkResponse.Success<>(List.of(twoUnread)));
        int before = storedUnread(app);
        // A positive count shows that page 1's unread messages were stored. For example, with 1
        // stored, page 2 must raise it to 3 rather than reset it to 2.
        assertTrue(before > 0);
        // The repository uses the proxy and the app's own database, so it updates the same stored
        // user that storedUnread reads.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new ChatRepositoryImpl(secondPage, app.getDatabase()).getChatList("", 2, done));
        assertEquals(before + 2, storedUnread(app));

        row.performClick();
        AppHost.idleUntil(() -> {
            ChatFragment chat = Ui.fragment(main, ChatFragment.class);
            return chat != null && Ui.text(chat.getView(), "Hello Ada, see you at the keynote?") != null;
        }, 60_000);
        assertTrue(AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("GET /api/1/chat/thing/1002?mark_as_read=true -> 200")));
    }
}
