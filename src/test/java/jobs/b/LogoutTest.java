/*
 * Signs out from the More screen and follows the app back to login. Confirming the dialog finishes
 * the main activity, starts the launcher and posts a successful logout. The launcher is then built
 * from that intent and run until it starts login. The requests recorded after the logout must
 * include the launcher's user check being refused with 401, since the revoked token is still kept.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ui.MoreFragment;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B9: sign out from More: the back end revokes the token and the launcher shows login again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void signOutRevokesTheTokenAndReturnsToLogin() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        MoreFragment more = MoreScreen.open(main);
        more.requireView().findViewById(R.id.signOut).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        // The sign-out button only opens a confirmation dialog; its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_right_btn).performClick();

        AppHost.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 15_000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // The main activity finishes as it hands over to the launcher.
        assertTrue(main.isFinishing());
        AppHost.idleUntil(() -> AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("POST /api/1/user/logout -> 200")), 10_000);

        // Robolectric does not start activities, so the launcher is built from the captured
        // intent.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup();
        // started activities are one list in the host; skip the launcher the 401 of the sign-out sync opens again
        AppHost.idleUntil(() -> {
            // getNextStartedActivity removes each intent it returns, so repeated polls pass over
            // any launcher intents until a login intent comes up.
            Intent started = shadowOf(launcher.get()).getNextStartedActivity();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        }, 30_000);
        // the launcher tried the kept token, which the back end no longer knows
        java.util.List<backend.BackendServer.RecordedRequest> r = AppHost.backend().requests();
        // The position of the logout in the request log marks where the signed-out period starts.
        int signedOut = r.stream().map(Object::toString).collect(java.util.stream.Collectors.toList()).indexOf("POST /api/1/user/logout -> 200");
        // Only requests from the logout onwards are searched, so the 401 must come from a check
        // made with the revoked token.
        assertTrue(r.subList(signedOut, r.size()).stream().anyMatch(x -> x.toString().equals("GET /api/1/thing/user_id -> 401")));
    }
}
