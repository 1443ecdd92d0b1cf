/*
 * Tests SSO login in the web view, with the test acting as the browser. Each test enables
 * proprietary SSO, opens the SSO dialog from the landing screen and passes URLs straight to the
 * web view's client. The success path posts credentials to the provider page, reads the page its
 * redirect points to, and hands the return URL to shouldOverrideUrlLoading. The other two tests
 * pass an unknown code or an error return and expect the error screen or a closed dialog.
 */
package jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zenredor.ui.login.regular.LoginFragment;
import com.zenredor.ui.login.sso.LoginSsoErrorFragment;
import com.zenredor.ui.main.MainFragmentActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.grip.ngashow.R;
import testsupport.AppHost;

/**
 * B6: SSO in the web view. The host's WebView loads no pages, so the test is the browser: it signs
 * in on the stand-in identity provider page the app opened and hands the page the provider sends
 * back to the app's own SsoWebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoWebLoginTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** "Log in" on the landing screen opens the SSO dialog; returns its web view. */
    private static WebView openSsoDialog(LoginScreens login) {
        // The landing fragment is captured before the click, because the dialog is a child
        // fragment of it, tagged SSO_LOGIN_DIALOG.
        LoginFragment landing = (LoginFragment) login.current();
        login.click(R.id.loginButton);
        // The wait needs both the dialog and its view, because requireView below throws if the
        // view has not been created yet.
        login.until(() -> landing.getChildFragmentManager().findFragmentByTag("SSO_LOGIN_DIALOG") != null
            && landing.getChildFragmentManager().findFragmentByTag("SSO_LOGIN_DIALOG").getView() != null, 15_000);
        Fragment dialog = landing.getChildFragmentManager().findFragmentByTag("SSO_LOGIN_DIALOG");
        return dialog.requireView().findViewById(R.id.fragmentLoginWv);
    }

    @Test
    public void ssoSignInAtTheProviderOpensTheMainScreen() throws Exception {
        AppHost.backend().setSetting("sso", "sso", "1");
        AppHost.backend().setSetting("sso", "sso_protocol", "proprietary");
        LoginScreens login = LoginScreens.start();
        WebView web = openSsoDialog(login);
        // Robolectric's shadow records the URL the app asked the web view to load, and that URL
        // must be the back end's authorize page.
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(AppHost.backend().baseUrl() + "sso/authorize", page);

        // the browser: sign in on the provider's form, follow it to the page that returns to the app
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the Location header of the provider's reply can be read;
        // in the form body the address's @ is encoded as %40.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write("email=linus%40example.org&password=SsoPass6".getBytes(StandardCharsets.UTF_8));
        }
        // A null Location means the provider answered without a redirect, which the test treats as
        // a refused sign-in.
        String authorized = post.getHeaderField("Location");
        assertNotNull("the provider accepted the sign-in", authorized);
        String html;
        try (InputStream in = new URL(authorized).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The returned page is searched for the first url= value that ends at a double quote, as
        // in a meta refresh tag.
        Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(html);
        m.find();
        // The HTML entity &amp; is turned back into & so the query string reaches the client as a
        // real URL.
        String back = m.group(1).replace("&amp;", "&");

        // The app's own client receives the return URL as if the page had navigated there, and the
        // test then expects the main activity.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, request(back));
        Intent next = login.nextActivity(30_000);
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one successful SSO login post shows that the return URL was handled once.
        assertEquals(1, AppHost.backend().requests().stream().filter(r -> r.toString().equals("POST /api/1/user/sso/login -> 200")).count());
    }

    @Test
    public void aCodeTheBackEndDoesNotKnowLeadsToTheSsoErrorScreen() {
        AppHost.backend().setSetting("sso", "sso", "1");
        AppHost.backend().setSetting("sso", "sso_protocol", "proprietary");
        LoginScreens login = LoginScreens.start();
        WebView web = openSsoDialog(login);
        // ac_unknown is a code the back end does not hold, so the login post answers 404 and the
        // app must switch to the error fragment.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(AppHost.backend().baseUrl() + "api/1/user/ssologin?token=ac_unknown"));
        login.waitFor(LoginSsoErrorFragment.class);
        assertEquals(1, AppHost.backend().requests().stream().filter(r -> r.toString().equals("POST /api/1/user/sso/login -> 404")).count());
    }

    @Test
    public void aReturnWithoutATokenClosesTheSsoDialog() {
        AppHost.backend().setSetting("sso", "sso", "1");
        AppHost.backend().setSetting("sso", "sso_protocol", "proprietary");
        LoginScreens login = LoginScreens.start();
        LoginFragment landing = (LoginFragment) login.current();
        WebView web = openSsoDialog(login);
        // The login endpoint loaded with no page before it carries no code.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(AppHost.backend().baseUrl() + "api/1/user/ssologin"));
        // The return then carries only an error parameter and no token; the dialog counts as
        // closed once its tag lookup returns null within ten seconds.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(AppHost.backend().baseUrl() + "api/1/user/ssologin?error=server_error"));
        login.until(() -> landing.getChildFragmentManager().findFragmentByTag("SSO_LOGIN_DIALOG") == null, 10_000);
    }

    /**
     * Wraps a URL as a main-frame GET request with no headers, no gesture and no redirect, the
     * form the WebViewClient callbacks take.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
