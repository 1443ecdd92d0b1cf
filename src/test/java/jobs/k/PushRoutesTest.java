/*
 * Delivers two view_profile push payloads through OneSignal.openNotification and checks where each
 * one lands. A "chat" push opens ChatFragment with the sender's from_thing_id, and an "announce"
 * push opens ThingMainFragment with its thing_id. After each push the activity is paused and
 * resumed before the test waits for the target fragment.
 */
package jobs.k;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.onesignal.OneSignal;
import com.zenredor.ui.main.MainFragmentActivity;

import app.chat.list.ChatFragment;
import app.obnorel.ThingMainFragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppHost;
import testsupport.Ui;

/** K2 rules: a view_profile push opens the chat of its sender for "chat" and the profile sheet for "announce". */
@RunWith(RobolectricTestRunner.class)
public class PushRoutesTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void profilePushesRouteByType() throws Exception {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        FragmentManager fm = main.get().getSupportFragmentManager();

        // The id is put as an int, while the fragment argument below is read as a long.
        OneSignal.openNotification(new JSONObject().put("action", "view_profile").put("type", "chat").put("from_thing_id", 1002));
        // Taking the activity through pause and resume runs a full resume cycle after the push is
        // opened.
        main.pause().resume();
        AppHost.idleUntil(() -> Ui.find(fm, ChatFragment.class) != null, 30_000);
        // CHAT_ID must equal the push's from_thing_id, 1002.
        assertEquals(1002L, Ui.find(fm, ChatFragment.class).requireArguments().getLong("CHAT_ID"));

        // An announce push names its target with thing_id rather than from_thing_id.
        OneSignal.openNotification(new JSONObject().put("action", "view_profile").put("type", "announce").put("thing_id", 1003));
        main.pause().resume();
        // The same manager fm is searched again, and a ChatFragment from the first push may still
        // be in it.
        AppHost.idleUntil(() -> Ui.find(fm, ThingMainFragment.class) != null, 30_000);
        Fragment profile = Ui.find(fm, ThingMainFragment.class);
        assertEquals(1003L, profile.requireArguments().getLong("USER_ID"));
    }
}
