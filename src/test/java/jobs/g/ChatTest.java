/*
 * Runs one scenario in chat 1002 as Ada. Grace first posts a message containing a web address to
 * the back end over HTTP, and the test waits for that address to render as a single link. Ada then
 * accepts meeting 701 from the chat's meeting card and sends her own message with an address,
 * which must be both stored and linked. Finally a chat push from 1003 must open a second
 * ChatFragment on top. attendeeStatus and chatHolds read the back end's stored meetings and chats.
 */
package jobs.g;

import testsupport.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.list.ChatFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppHost;

/** G2: a chat with an attendee: messages, a new message, the meeting card answered; a chat push opens a second chat on top. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /**
     * Finds the meeting by id, then the attendee by thing id inside it, and returns that
     * attendee's status; it returns null when either is missing.
     */
    static String attendeeStatus(long meetingId, long thingId) {
        for (JsonElement m : AppHost.backend().state().getAsJsonArray("meetings")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("id").getAsLong() != meetingId) continue;
            for (JsonElement a : o.getAsJsonArray("attendees")) {
                if (a.getAsJsonObject().get("thing_id").getAsLong() == thingId) return a.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    static boolean chatHolds(long from, long to, String text) {
        for (JsonElement m : AppHost.backend().state().getAsJsonArray("chats")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("from").getAsLong() == from && o.get("to").getAsLong() == to && text.equals(o.get("message").getAsString())) return true;
        }
        return false;
    }

    /** The web address of the message is a link, in its row bound as the list binds a row scrolled into sight. */
    static boolean linked(View chat, String text) {
        TextView shown = Ui.boundRowText(chat.findViewById(R.id.recyclerView), 0, text);
        // The check asks for exactly one URLSpan within the text's length, so text with no link,
        // or with the address split into two links, fails.
        return shown != null && shown.getText() instanceof Spanned && ((Spanned) shown.getText()).getSpans(0, text.length(), URLSpan.class).length == 1;
    }

    @Test
    public void aMessageIsSentAndTheMeetingInTheChatIsAccepted() throws Exception {
        // Grace posts through the HTTP endpoint before Ada's screen starts, so her message is
        // already stored when the chat loads.
        HttpURLConnection fromGrace = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "api/1/chat/thing/1001").openConnection();
        fromGrace.setRequestMethod("POST");
        // The header carries the value that AppHost.login returns for Grace's credentials.
        fromGrace.setRequestProperty("X-Authorization", AppHost.login("grace@example.org", "Password2"));
        fromGrace.setDoOutput(true);
        fromGrace.getOutputStream().write("{\"message\":\"The map: www.example.org/hall\"}".getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and reads its status; 200 here comes before any UI
        // step.
        assertEquals(200, fromGrace.getResponseCode());
        ActivityController<MainFragmentActivity> screen = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity main = screen.get();
        main.openChat(1002L, false);
        AppHost.idleUntil(() -> {
            ChatFragment chat = Ui.fragment(main, ChatFragment.class);
            // The wait also needs the accept button to be shown, because it is clicked after the
            // link check.
            return chat != null && Ui.text(chat.getView(), "Hello Ada, see you at the keynote?") != null
                && chat.getView().findViewById(R.id.acceptButton) != null
                && chat.getView().findViewById(R.id.acceptButton).isShown();
        }, 60_000);
        View chat = Ui.fragment(main, ChatFragment.class).getView();
        // Row 0 of the chat's list is bound and must show the posted text with its address as a
        // link.
        AppHost.idleUntil(() -> linked(chat, "The map: www.example.org/hall"), 10_000);

        chat.findViewById(R.id.acceptButton).performClick();
        // Accepting must set attendee 1001's status in meeting 701 to "accepted".
        AppHost.idleUntil(() -> "accepted".equals(attendeeStatus(701, 1001)), 60_000);

        ((EditText) chat.findViewById(R.id.inputMessageEt)).setText("See you at the stand, www.example.org/stand");
        chat.findViewById(R.id.sendButton).performClick();
        // Both the stored chat and the rendered link are required; the fragment is fetched again
        // inside the lambda rather than reusing the earlier view.
        AppHost.idleUntil(() -> chatHolds(1001, 1002, "See you at the stand, www.example.org/stand")
            && linked(Ui.fragment(main, ChatFragment.class).getView(), "See you at the stand, www.example.org/stand"), 60_000);

        // A chat-type push from thing 1003 is opened through OneSignal; the activity is paused and
        // resumed next, and only after that does the test wait for the new chat.
        OneSignal.openNotification(new JSONObject().put("action", "view_profile").put("type", "chat").put("from_thing_id", 1003));
        screen.pause().resume();
        // The new chat is identified by its CHAT_ID argument, 1003, and its view must be attached
        // to the window.
        AppHost.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatFragment
            && f.requireArguments().getLong("CHAT_ID") == 1003L && f.getView() != null && f.getView().isAttachedToWindow()), 30_000);
        // Two ChatFragments must exist, so the push adds a second chat on top of chat 1002 instead
        // of replacing it.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatFragment).count());
    }
}
