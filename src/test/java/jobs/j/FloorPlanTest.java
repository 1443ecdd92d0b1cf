/*
 * Walks the floor-plan flow on one logged-in main screen. It first marks the active network as
 * having internet, then asks the activity to open the plan URL, continues past the location opt-in
 * screen and waits until the plan's WebView has loaded that URL. It then drives the page side by
 * hand: reflective calls on the registered JavaScript interface act as clicks inside the page, and
 * a built WebResourceRequest is passed to the view's WebViewClient as a followed link. The helpers
 * search the fragment manager on every call, so each wait sees fragments added since the previous
 * poll.
 */
package jobs.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.webvew.WebViewFragment;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import app.location.optin.EnableLocationOptInFragment;
import app.obnorel.ThingMainFragment;
import floorplan.FloorPlanFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import events.grip.ngashow.R;
import testsupport.AppHost;

/**
 * J4: the floor plan. The first time, the location opt-in screen comes first; continuing opens the
 * plan from its URL in the floor-plan view; an exhibitor or a booth the plan page reports through
 * the view's JavaScript bridge opens that profile; a directions link the plan page follows opens in
 * the in-app web view. (A WebView here runs no JavaScript, so the test calls the bridge the app
 * registered as the page's onclick does.)
 */
@RunWith(RobolectricTestRunner.class)
public class FloorPlanTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void optInThenPlanThenProfilesAndDirections() throws Exception {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        // Gives the active network the INTERNET capability, so any code that asks
        // ConnectivityManager for the active network's capabilities finds internet access.
        ConnectivityManager network = main.get().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        String plan = AppHost.backend().baseUrl() + "fplan/expo";
        main.get().openWebViewOrDetail(plan, "Floor plan", "plan");
        AppHost.idleUntil(() -> view(main, EnableLocationOptInFragment.class) != null, 10_000);
        view(main, EnableLocationOptInFragment.class).findViewById(R.id.continue_button).performClick();

        // The loaded URL is matched by prefix, so anything appended after the plan URL still
        // passes.
        AppHost.idleUntil(() -> planView(main) != null && shadowOf(planView(main)).getLastLoadedUrl() != null
            && shadowOf(planView(main)).getLastLoadedUrl().startsWith(plan), 20_000);
        // Continuing on the opt-in screen must have stored this flag in the encrypted preferences.
        assertTrue(App.getInstance().getEncryptedPrefs().getBoolean("IS_FLOOR_PLAN_OPT_IN_ALREADY_SHOWN", false));
        assertEquals("Floor plan", ((TextView) view(main, FloorPlanFragment.class).findViewById(R.id.toolbar_title)).getText().toString());
        // Besides the page itself, the plan's config file must have been requested from the back
        // end.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.equals("data/fplan.config")));

        // The bridge is fetched under the name the app registered it with on the plan view.
        Object bridge = shadowOf(planView(main)).getJavascriptInterface("fplanView");
        // The profile id travels as a string, and the wait then looks for a profile fragment whose
        // USER_ID argument is 1002.
        page(bridge, "onProfileClick", new Class<?>[]{String.class}, "1002");
        AppHost.idleUntil(() -> profile(main, 1002) != null, 20_000);
        // onItemClick takes an id, an int and a kind, here "1003", 0 and "booth", and must open
        // profile 1003.
        page(bridge, "onItemClick", new Class<?>[]{String.class, int.class, String.class}, "1003", 0, "booth");
        AppHost.idleUntil(() -> profile(main, 1003) != null, 20_000);

        String directions = "http://localhost:" + AppHost.backend().port() + "/files/room/hall-b";
        WebView web = planView(main);
        // A true result means the app took the link itself instead of letting the plan view load
        // it; the wait then requires the in-app WebViewFragment to have loaded exactly that URL.
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(directions));
        assertTrue(handled);
        AppHost.idleUntil(() -> view(main, WebViewFragment.class) != null
            && directions.equals(shadowOf((WebView) view(main, WebViewFragment.class).findViewById(R.id.webView)).getLastLoadedUrl()), 10_000);
    }

    /**
     * Returns the view of the first fragment of the given kind that has one; fragments of that
     * kind without a view are skipped rather than ending the search.
     */
    private static View view(ActivityController<MainFragmentActivity> main, Class<? extends Fragment> kind) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Calls the bridge as the plan page does (the page reaches it as window.fplanView). */
    private static void page(Object bridge, String name, Class<?>[] types, Object... args) throws Exception {
        // getMethod finds only public methods, and setAccessible lets invoke succeed even when the
        // bridge's class itself is not public.
        Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        m.invoke(bridge, args);
    }

    /**
     * Matches a profile by its USER_ID argument; requireArguments throws if a profile fragment was
     * added without arguments.
     */
    private static Fragment profile(ActivityController<MainFragmentActivity> main, long id) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ThingMainFragment && f.getView() != null && f.requireArguments().getLong("USER_ID") == id) return f;
        }
        return null;
    }

    /**
     * The plan's WebView is taken as the first child of the fplanView container, so this is null
     * until the container has a child.
     */
    private static WebView planView(ActivityController<MainFragmentActivity> main) {
        View screen = view(main, FloorPlanFragment.class);
        ViewGroup fplan = screen == null ? null : screen.findViewById(R.id.fplanView);
        return fplan == null || fplan.getChildCount() == 0 ? null : (WebView) fplan.getChildAt(0);
    }

    /**
     * Builds a minimal request for a main-frame GET with a user gesture and no headers, as a
     * tapped link on the page would produce.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
