/*
 * Walks a first login with a badge id through the real login screens via LoginScreens, from email
 * to badge id to password creation. It checks that the error text is hidden on arrival and shows
 * when the two passwords differ. Matching passwords must lead to the main activity after a
 * successful register call, and the new credentials are then handed to AppHost.login.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenredor.ui.login.badge.LoginBadgeFragment;
import com.zenredor.ui.login.badge.LoginCreatePasswordFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B3: first login with the badge id: the badge is verified, a password set, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class BadgeFirstLoginTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void badgeIdAndNewPasswordLogIn() {
        LoginScreens login = LoginScreens.start();
        login.submitEmail("alan@example.org");
        login.waitFor(LoginBadgeFragment.class);
        login.type(R.id.badgeIdField, "B-3003");
        login.click(R.id.loginButton);
        login.waitFor(LoginCreatePasswordFragment.class);
        // The create-password screen opens with no error shown.
        assertEquals(View.GONE, login.view(R.id.errorText).getVisibility());

        login.type(R.id.createPasswordField, "Turing42");
        login.type(R.id.repeatPasswordField, "Turing43");
        login.click(R.id.createAccountButton);
        // A repeat differing by one character must make the error visible after the click.
        assertEquals(View.VISIBLE, login.view(R.id.errorText).getVisibility());

        login.type(R.id.repeatPasswordField, "Turing42");
        login.click(R.id.createAccountButton);
        Intent next = login.nextActivity(30_000);
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        // Recorded requests print as method, path and status, so an exact match proves the
        // register call returned 200.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("POST /api/1/user/register -> 200")));
        AppHost.login("alan@example.org", "Turing42");
    }
}
