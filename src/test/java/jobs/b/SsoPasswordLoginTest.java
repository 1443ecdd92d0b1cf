/*
 * Sets the back end's SSO settings, starts the login screens and checks that the resolved mode is
 * SSO_PASS. It then signs in on the SSO password screen twice: the first password gets a 404 from
 * the SSO login endpoint and shows the error text, and the second leads to the main activity.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenredor.ui.launcher.LoginModeResolver;
import com.zenredor.ui.login.LoginViewModel;
import com.zenredor.ui.login.ssopass.LoginSsoPasswordFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** B7 (and B8): SSO with email and password at the identity provider; SAP SSO stays off. */
@RunWith(RobolectricTestRunner.class)
public class SsoPasswordLoginTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void ssoEmailAndPasswordOpenTheMainScreen() {
        AppHost.backend().setSetting("sso", "sso", "1");
        AppHost.backend().setSetting("sso", "sso_protocol", "proprietary");
        AppHost.backend().setSetting("sso", "sso_idp_issuer", "");
        LoginScreens login = LoginScreens.start();
        // A provider keyed on the login activity returns the view model instance its screens
        // already share, so this reads the mode the app resolved at start.
        assertEquals(LoginModeResolver.LoginMode.SSO_PASS, new ViewModelProvider(login.activity()).get(LoginViewModel.class).getTranslationState());
        login.click(R.id.loginButton);
        login.waitFor(LoginSsoPasswordFragment.class);

        login.type(R.id.emailField, "linus@example.org");
        login.type(R.id.passwordField, "SsoPass5");
        login.click(R.id.loginButton);
        // A failed attempt shows up as the error text becoming visible, not as a screen change,
        // and the wait allows 15 seconds.
        login.until(() -> login.view(R.id.errorText).getVisibility() == View.VISIBLE, 15_000);
        // Requests are matched on their string form of method, path and status, which ties the
        // error to a 404 from the back end.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().equals("POST /api/1/user/sso/login -> 404")));

        login.type(R.id.passwordField, "SsoPass6");
        login.click(R.id.loginButton);
        // nextActivity waits up to 30 seconds for the intent the login screen starts, and its
        // class name shows where the login leads.
        Intent next = login.nextActivity(30_000);
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
