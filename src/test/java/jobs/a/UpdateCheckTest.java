/*
 * Checks how the launcher handles the in-app update check when Play Core's FakeAppUpdateManager
 * stands in for the real manager. Each test builds the launcher controller and injects a helper
 * holding the fake before setup(), so the lifecycle that setup() runs reads the fake. It then
 * idles the host until a condition holds. One test offers an urgent update, waits for the
 * immediate flow, and feeds back a failed result. The other offers nothing and expects the
 * hand-off to login.
 */
package jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;

import app.update.AppUpdateHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kotlin.LazyKt;
import testsupport.AppHost;
import testsupport.Ui;

/**
 * A3: the launcher's update check, with Play's testing double standing in for the store: an urgent
 * update starts the immediate flow; when the store hands back a failed update the restart snackbar shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Runs once for the class, so AppHost is installed before any activity below is built.
     */
    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void failedImmediateUpdateShowsTheRestartSnackbar() throws Exception {
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Offers version code 2 at priority 5, the top of Play's 0 to 5 scale, which the class
        // comment calls an urgent update.
        store.setUpdateAvailable(2);
        store.setUpdatePriority(5);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class);
        // This must come before setup(), which drives the launcher through its lifecycle and so
        // into the update check.
        useStore(launcher.get(), store);
        launcher.setup();
        // The fake reports the immediate flow as visible only once the launcher has started it;
        // the 30-second limit turns a launcher that never asks into a failure.
        AppHost.idleUntil(store::isImmediateFlowVisible, 30_000);

        // the store's result for request 9119: the update failed
        shadowOf(launcher.get()).callOnActivityResult(9119, 1, null);
        // The failure shows a snackbar, so the test waits for its message text anywhere in the
        // decor view.
        AppHost.idleUntil(() -> Ui.screenText(launcher.get().getWindow().getDecorView()).contains("Application update failed."), 30_000);
        assertTrue(Ui.screenText(launcher.get().getWindow().getDecorView()).contains("RESTART"));
        // No activity was started, so a failed update keeps the launcher from moving on.
        assertNull(shadowOf(launcher.get()).peekNextStartedActivity());
    }

    @Test
    public void noUpdateLetsTheLauncherGoOnToLogin() throws Exception {
        // With nothing set on the fake, it reports no update available.
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class);
        useStore(launcher.get(), store);
        launcher.setup();
        AppHost.idleUntil(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null, 30_000);
        // The first intent the launcher starts must name the login activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The launcher's update helper, as it builds it, with the testing double in place of the store's manager. */
    static void useStore(LauncherActivity launcher, FakeAppUpdateManager store) throws Exception {
        AppUpdateHelper helper = new AppUpdateHelper(RuntimeEnvironment.getApplication(), null, 2, null);
        // Reflection replaces the helper's private manager with the fake.
        Field manager = AppUpdateHelper.class.getDeclaredField("appUpdateManager");
        manager.setAccessible(true);
        manager.set(helper, store);
        Field holder = LauncherActivity.class.getDeclaredField("progressHelperHolder");
        holder.setAccessible(true);
        // An already-initialised Kotlin Lazy hands this helper to the launcher without running the
        // launcher's own initialiser.
        holder.set(launcher, LazyKt.lazyOf(helper));
    }
}
