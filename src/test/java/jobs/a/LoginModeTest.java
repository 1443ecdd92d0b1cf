/*
 * Checks that with single sign-on switched on and the protocol set to "oidc", the launcher shows a
 * dialog saying SSO login is not available, starts no other screen, and finishes when the dialog's
 * left button is pressed.
 */
package jobs.a;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zenredor.ui.launcher.LauncherActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppHost;
import testsupport.Ui;

/** A2: single sign-on switched on with a protocol the app does not know gives the "not available" dialog, no login. */
@RunWith(RobolectricTestRunner.class)
public class LoginModeTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void unknownSsoProtocolShowsTheNotAvailableDialogAndCloseEndsTheLauncher() {
        // Both settings are placed on the back end before the launcher is built, so the launcher
        // reads them as it starts.
        AppHost.backend().setSetting("sso", "sso", "1");
        AppHost.backend().setSetting("sso", "sso_protocol", "oidc");
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Waits for up to 30 000 ms for a dialog to be showing.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Ui.screenText(dialog.getWindow().getDecorView()).contains("SSO login not available! Please contact support"));
        // peekNextStartedActivity leaves the queue untouched; null means the launcher moved to no
        // other screen, login included.
        assertNull(shadowOf(launcher.get()).peekNextStartedActivity());

        dialog.findViewById(R.id.dialog_alert_left_btn).performClick();
        // The left button must close the launcher itself, not only the dialog.
        assertTrue(launcher.get().isFinishing());
    }
}
