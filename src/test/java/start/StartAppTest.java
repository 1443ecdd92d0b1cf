package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppHost;
import testsupport.Ui;

/**
 * The start: App, then LauncherActivity, against the replacement back end; the launcher hands on
 * to the next screen, whose visible texts are printed. build/start.sh runs this with the back end
 * started as a process (grip.backend set); the test run starts it in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void launcherLoadsTheConfigAndHandsOnToLogin() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        AppHost.idleUntil(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppHost.idleUntil(() -> !Ui.screenText(login.getWindow().getDecorView()).isEmpty(), 10_000);
        String shown = Ui.screenText(login.getWindow().getDecorView());
        System.out.println("Screen reached: " + login.getClass().getSimpleName() + "\n" + shown);
        assertNotNull(shown);
        if (AppHost.backend() != null) {
            assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("GET /api/1/config -> 200")));
        }
    }
}
