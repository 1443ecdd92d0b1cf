/*
 * Checks that, with notifications switched off in the shadow notification manager, clicking the
 * toolbar's notifications entry makes the main screen request POST_NOTIFICATIONS. The test signs
 * in through AppHost, disables notifications, clicks, then runs the main looper until Robolectric
 * records a permission request.
 */
package jobs.k;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppHost;

/** K4: with notifications off on Android 13+, opening the notifications tab asks for the permission. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {

    @BeforeClass
    public static void host() {
        // Must run before Robolectric creates the app, since it starts the back end, or restarts
        // it on the same port, and points grip.backend at it.
        AppHost.install();
    }

    @Test
    public void notificationsTabAsksForThePermission() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        // Switched off before the click, so the tab sees notifications as disabled when it opens.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        main.findViewById(R.id.toolbarNotificationsFl).performClick();
        // Polls every 20 ms and fails with an AssertionError if no request is recorded within 30
        // seconds.
        AppHost.idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null, 30_000);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Only the first requested permission is checked.
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
    }
}
