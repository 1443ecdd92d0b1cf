/*
 * Takes an email whose account has a badge but no password to the badge screen and taps the
 * reminder label. It then checks that the back end recorded one reminder naming that email and
 * badge B-3003, and that the email-link screen mentions the address.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenredor.ui.login.badge.LoginBadgeFragment;
import com.zenredor.ui.login.regular.LoginEmailLinkFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B4: an account without a password asks for its badge id by email; the back end records it. */
@RunWith(RobolectricTestRunner.class)
public class BadgeReminderTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void badgeReminderIsSentToTheEmail() {
        LoginScreens login = LoginScreens.start();
        login.submitEmail("alan@example.org");
        login.waitFor(LoginBadgeFragment.class);
        login.click(R.id.requestReminderLabel);
        login.waitFor(LoginEmailLinkFragment.class);

        // The request completes asynchronously, so the test idles until at least one reminder is
        // recorded before reading the first.
        AppHost.idleUntil(() -> !AppHost.backend().badgeReminders().isEmpty(), 15_000);
        assertEquals("alan@example.org", AppHost.backend().badgeReminders().get(0).get("email").getAsString());
        assertEquals("B-3003", AppHost.backend().badgeReminders().get(0).getAsJsonArray("badge_ids").get(0).getAsString());
        // The description text is also the failure message, so a mismatch shows what the screen
        // said.
        assertTrue(login.text(R.id.description), login.text(R.id.description).contains("alan@example.org"));
    }
}
