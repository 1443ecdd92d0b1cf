package jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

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

import testsupport.AppHost;
import testsupport.Ui;

/** A4: offline, opening a web page shows the no-connection screen; retry hands back to the app. */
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
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        main.openUrl(AppHost.backend().baseUrl() + "files/floorplan", "Floor plan", "Floor plan");
        AppHost.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 30_000);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NoConnectionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(227, started.requestCode);

        ActivityController<NoConnectionActivity> offline = Robolectric.buildActivity(NoConnectionActivity.class, started.intent).setup();
        String shown = Ui.screenText(offline.get().getWindow().getDecorView());
        assertFalse(shown.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        offline.get().findViewById(R.id.try_again_button).performClick();
        assertTrue(offline.get().isFinishing());
        assertEquals(228, shadowOf(offline.get()).getResultCode());
        shadowOf(main).receiveResult(started.intent, 228, null);
        assertFalse(main.isFinishing());
    }
}
