package jobs.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import app.obnorel.ThingMainFragment;
import app.chat.list.ChatFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppHost;
import testsupport.Ui;

/** K3: launch extras (a Branch profile link and a chat deep link) pass the launcher and open on a new main screen, beside an earlier one left in the background. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void launchExtrasOpenTheProfileSheetAndTheChat() {
        // an earlier main screen is in the background, stopped but not finished
        ActivityController<MainFragmentActivity> earlier = AppHost.startLoggedIn("ada@example.org", "Password1");
        earlier.pause().stop();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("branch_data", "{\"userid\":\"1002\"}")
                .putExtra("BUNDLE_DEEPLINK_TYPE", 1001)
                .putExtra("BUNDLE_ID", 1003L);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        AppHost.idleUntil(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup();
        AppHost.idleUntil(() -> Ui.find(main.get().getSupportFragmentManager(), ChatFragment.class) != null, 30_000);
        Fragment chat = Ui.find(main.get().getSupportFragmentManager(), ChatFragment.class);
        assertEquals(1003L, chat.requireArguments().getLong("CHAT_ID"));
        Fragment profile = Ui.find(main.get().getSupportFragmentManager(), ThingMainFragment.class);
        assertEquals(1002L, profile.requireArguments().getLong("USER_ID"));
        // the chat link is consumed: it is gone from the intent, so a later resume opens no second chat
        assertFalse(main.get().getIntent().hasExtra("BUNDLE_DEEPLINK_TYPE"));
        assertFalse(earlier.get().isFinishing());
    }
}
