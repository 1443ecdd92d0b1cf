package jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;

import com.zenredor.App;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppHost;

/** A5: once the back end no longer accepts the session (401), the app logs out to the launcher, which asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class SignedOutTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void unauthorizedAnswerLogsOutToTheLauncherAndLogin() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        // the session ends at the back end (signed out elsewhere)
        String token = App.getInstance().getEncryptedPrefs().getString("ACCESS_TOKEN", null);
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "api/1/user/logout").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-Authorization", token);
        c.setDoOutput(true);
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());

        // a toolbar search always asks the back end (a tab may show what it loaded before)
        android.widget.EditText search = main.findViewById(R.id.globalSearch);
        search.requestFocus();
        search.setText("Grace");
        AppHost.idleUntil(main::isFinishing, 30_000);
        Intent next = awaitStarted(main, LauncherActivity.class);

        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup();
        awaitStarted(launcher.get(), LoginActivity.class);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().contains("-> 401")));
    }

    /** The next activity of this class that the given one starts, passing over others started before it. */
    private static Intent awaitStarted(android.app.Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        AppHost.idleUntil(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 30_000);
        return found[0];
    }
}
