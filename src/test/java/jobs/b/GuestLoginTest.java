/*
 * Registers a guest with only an email. Before that, it opens the terms link from the guest screen
 * and checks that the web view loads the back end's terms file, then closes it. An email that
 * already has a full account is refused with an error. A new email leads to the main activity, a
 * new account in the back-end state and a successful guest-register call.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenredor.ui.login.regular.LoginFragment;
import com.zenredor.ui.login.regular.LoginGuestEmailFragment;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B5: guest login with an email only; the terms link opens the web view. */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void guestRegistersWithEmailAndReadsTheTerms() {
        LoginScreens login = LoginScreens.start();
        login.click(R.id.continueAsGuestButton);
        login.waitFor(LoginGuestEmailFragment.class);

        login.click(R.id.termsAndCo);
        WebViewFragment web = login.waitFor(WebViewFragment.class);
        // The web view loads its URL asynchronously, so the test waits until any URL has been
        // loaded before comparing it.
        login.until(() -> shadowOf((WebView) web.requireView().findViewById(R.id.webView)).getLastLoadedUrl() != null, 10_000);
        assertEquals(AppHost.backend().baseUrl() + "files/terms", shadowOf((WebView) web.requireView().findViewById(R.id.webView)).getLastLoadedUrl());
        login.click(R.id.btnClose);
        // Closing the web view must return to the guest email screen.
        login.waitFor(LoginGuestEmailFragment.class);

        // an email that belongs to a full account is refused
        login.type(R.id.emailField, "ada@example.org");
        login.click(R.id.loginButton);
        // Waits only for the error to appear; the refusal does not start an activity.
        login.until(() -> login.view(R.id.errorText).getVisibility() == View.VISIBLE, 15_000);

        login.type(R.id.emailField, "emmy@example.org");
        login.click(R.id.loginButton);
        Intent next = login.nextActivity(30_000);
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        // The quoted email matches a JSON string element in the back end's accounts array.
        assertTrue(AppHost.backend().state().getAsJsonArray("accounts").toString().contains("\"emmy@example.org\""));
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("POST /api/1/user/guest/register -> 200")));
    }
}
