/*
 * Drives the login flow from email entry to the password screen, taps the reset link and waits for
 * the email-link screen. It then checks that the back end recorded a reset request for the address
 * and that the screen's description names it.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenredor.ui.login.regular.LoginEmailLinkFragment;
import com.zenredor.ui.login.regular.LoginPasswordFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B2: from the password screen, the reset link is sent; the back end records it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetLinkTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void forgotPasswordSendsTheResetLink() {
        LoginScreens login = LoginScreens.start();
        login.submitEmail("ada@example.org");
        login.waitFor(LoginPasswordFragment.class);
        login.click(R.id.passwordResetLink);
        login.waitFor(LoginEmailLinkFragment.class);

        // The request arrives asynchronously, so this polls for up to 15 seconds until at least
        // one reset link exists before reading the first.
        AppHost.idleUntil(() -> !AppHost.backend().resetLinks().isEmpty(), 15_000);
        assertEquals("ada@example.org", AppHost.backend().resetLinks().get(0).get("email").getAsString());
        // The description text is also the failure message, so a mismatch shows what the screen
        // said.
        assertTrue(login.text(R.id.description), login.text(R.id.description).contains("ada@example.org"));
    }
}
