/*
 * Opens a back end URL through openUrl and waits until the in-app web view has loaded exactly that
 * URL. It then checks that the view is visible and that the toolbar shows the title passed in.
 * screen finds the fragment's view, and webView looks the web view up inside it, both anew on
 * every call.
 */
package jobs.j;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** J5: a web link opens in the in-app web view, which loads the page from its host. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void webLinkOpensInTheWebView() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        String url = AppHost.backend().baseUrl() + "files/room/r-7";
        main.get().openUrl(url, "Room", "web");
        // Compared with equals, so a URL with anything added or changed does not end the wait.
        AppHost.idleUntil(() -> webView(main) != null && url.equals(shadowOf(webView(main)).getLastLoadedUrl()), 20_000);
        WebView web = webView(main);
        assertEquals(android.view.View.VISIBLE, web.getVisibility());
        android.widget.TextView title = screen(main).findViewById(R.id.toolbarTitle);
        // The toolbar shows the title that was passed to openUrl.
        assertEquals("Room", title.getText().toString());
    }

    /**
     * Returns the view of the first WebViewFragment that has one, or null; webView calls this
     * twice, and each call searches again.
     */
    private static android.view.View screen(ActivityController<MainFragmentActivity> main) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static WebView webView(ActivityController<MainFragmentActivity> main) {
        return screen(main) == null ? null : screen(main).findViewById(R.id.webView);
    }
}
