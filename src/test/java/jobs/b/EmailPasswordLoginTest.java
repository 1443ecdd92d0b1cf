/*
 * Drives an email-and-password login through LoginScreens. The first, wrong password must produce
 * a 401, a visible error and a disabled button, and typing again must hide the error. The right
 * password then opens the main activity and stores an access token. The main screen is started
 * from that intent and left idle for three seconds, to show that earlier 401s do not log it out.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenredor.App;
import com.zenredor.ui.login.regular.LoginFragment;
import com.zenredor.ui.login.regular.LoginPasswordFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B1: landing -> email -> password (no error until once wrong) -> the main screen, which stays open with the token kept. */
@RunWith(RobolectricTestRunner.class)
public class EmailPasswordLoginTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void emailAndPasswordOpenTheMainScreen() {
        LoginScreens login = LoginScreens.start();
        login.submitEmail("ada@example.org");
        login.waitFor(LoginPasswordFragment.class);
        // No error is shown before the first attempt.
        assertEquals(View.GONE, login.view(R.id.errorText).getVisibility());

        login.type(R.id.passwordField, "Password2");
        login.click(R.id.loginButton);
        // The 401 arrives asynchronously, so the test waits for the error to appear.
        AppHost.idleUntil(() -> login.view(R.id.errorText).getVisibility() == View.VISIBLE, 15_000);
        assertEquals("Invalid password. Please try again", login.text(R.id.errorText));
        // After a failed attempt the login button stays disabled until the field changes.
        assertFalse(login.view(R.id.loginButton).isEnabled());
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("POST /api/1/user/login -> 401")));

        login.type(R.id.passwordField, "Password1");
        // Editing the password hides the error again.
        assertEquals(View.GONE, login.view(R.id.errorText).getVisibility());
        login.click(R.id.loginButton);
        Intent next = login.nextActivity(30_000);
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(App.getInstance().getEncryptedPrefs().getString("ACCESS_TOKEN", null));

        // The 401s met before any main screen (the launcher's user check, the wrong password) do
        // not log the new main screen out.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        // The condition only turns true once the wall clock passes end, so this idles the host for
        // about three seconds; the 10-second limit leaves margin.
        long end = System.currentTimeMillis() + 3_000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end, 10_000);
        assertFalse(main.isFinishing());
        // An unwanted logout would finish the activity or start another, so both are checked,
        // along with the kept token.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertNotNull(App.getInstance().getEncryptedPrefs().getString("ACCESS_TOKEN", null));
    }
}
