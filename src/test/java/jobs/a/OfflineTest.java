/*
 * Takes the device offline by clearing the shadow's active network, then checks that opening a URL
 * starts NoConnectionActivity for a result and that its retry button hands the result back once
 * the network returns. It then fires the registered network callbacks directly, with the back end
 * set unreachable, and waits for a no-connection banner to show, then reachable again and waits
 * for every banner to fade out. The active network info saved at the start is put back in between,
 * so the rest of the app sees the same network as before.
 */
package jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.NoConnectionActivity;

import events.grip.ngashow.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;

import testsupport.AppHost;
import testsupport.Ui;

/** A4: offline, opening a web page shows the no-connection screen; retry hands back to the app; a
 * lost network shows the no-connection banner, and it goes when the network is back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void offlineShowsNoConnectionAndRetryReturnsToTheApp() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the same network can be restored before retry.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the app is made to see the device as offline here.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The floor plan URL is just a page to open; with no network it must lead to the
        // no-connection screen instead.
        main.openUrl(AppHost.backend().baseUrl() + "files/floorplan", "Floor plan", "Floor plan");
        AppHost.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 30_000);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NoConnectionActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code 227 ties the later result to this start.
        assertEquals(227, started.requestCode);

        // Built from the very intent main started, so the screen gets the same extras.
        ActivityController<NoConnectionActivity> offline = Robolectric.buildActivity(NoConnectionActivity.class, started.intent).setup();
        String shown = Ui.screenText(offline.get().getWindow().getDecorView());
        assertFalse(shown.isEmpty());
        assertNotNull(App.instance.latoBold);
        // The retry button must use the same Typeface object the App holds, not an equal copy.
        assertSame(App.instance.latoBold, ((TextView) offline.get().findViewById(R.id.try_again_button)).getTypeface());

        // Restored before the click, because the retry is expected to finish only when a network
        // is there.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        offline.get().findViewById(R.id.try_again_button).performClick();
        assertTrue(offline.get().isFinishing());
        // 228 is the result code the retry must set before finishing.
        assertEquals(228, shadowOf(offline.get()).getResultCode());
        // Delivers the result back to main, which must stay open after it.
        shadowOf(main).receiveResult(started.intent, 228, null);
        assertFalse(main.isFinishing());

        // The network lost as Android tells it, the back end unreachable: the banner shows.
        View root = main.getWindow().getDecorView();
        // Set before the callbacks fire, so the banner's own check of the back end also fails.
        AppHost.backend().setReachable(false);
        // Calls onLost on every registered callback directly, as Android would when a network is
        // lost.
        networkCallbacks(connectivity).forEach(c -> c.onLost(ShadowNetwork.newInstance(1)));
        // Waits for up to 15 000 ms for any banner to be shown.
        AppHost.idleUntil(() -> banners(root).stream().anyMatch(View::isShown), 15_000);

        // Back again: every banner fades out.
        AppHost.backend().setReachable(true);
        networkCallbacks(connectivity).forEach(c -> c.onAvailable(ShadowNetwork.newInstance(1)));
        // A banner counts as done once it is no longer visible or has an animation running, that
        // is, once its fade-out has begun.
        AppHost.idleUntil(() -> banners(root).stream().allMatch(b -> b.getVisibility() != View.VISIBLE || b.getAnimation() != null), 15_000);
        // Runs the main looper 2 s ahead so each fade can finish before the final check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(banners(root).stream().noneMatch(View::isShown));
    }

    /**
     * Copies the shadow's callbacks, so a callback that registers or unregisters while being
     * called cannot change the list being walked.
     */
    private static List<ConnectivityManager.NetworkCallback> networkCallbacks(ConnectivityManager connectivity) {
        return new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks());
    }

    /**
     * Depth-first collection of every view with the banner id, the starting view included, so
     * banners in several fragments are all found.
     */
    private static List<View> banners(View v) {
        List<View> out = new ArrayList<>();
        if (v.getId() == R.id.noConnectionContainer) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(banners(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
