package jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenredor.external.click2connect.Click2ConnectManager;
import com.zenredor.external.click2connect.ConnectSDK;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppHost;

/**
 * L3: the click-to-connect badge. The app's switch (AppConfig.isFeatureDisabled) is off, so the menu
 * asks for no Bluetooth permissions; the manager, called as the menu calls it once permissions
 * are granted, starts the SDK's foreground service for the signed-in user. The service itself
 * (the BLE badge) is the stand-in point.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickToConnectTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void badgeServiceStartsForTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        assertNull(shadowOf(main.get()).getLastRequestedPermission());

        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.INTERNET", "android.permission.FOREGROUND_SERVICE");
        Click2ConnectManager.connect(main.get(), "1001", "ada@example.org");
        Click2ConnectManager.isConnected();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ConnectSDK.ConnectSDKService.class.getName(), service.getComponent().getClassName());
        assertEquals("1001", service.getStringExtra("com.connectsat.connectsdk.userid"));
        assertEquals("ada@example.org", service.getStringExtra("com.connectsat.connectsdk.usertoken"));

        // Stopped before the service is bound, the SDK still tells its listener.
        ConnectSDK sdk = new ConnectSDK(main.get(), "1001", "ada@example.org");
        boolean[] stopped = {false};
        sdk.setListener(new ConnectSDK.ConnectionListener() {
            public void onStarted() { }
            public void onStopped() { stopped[0] = true; }
            public void onConnectionsUploaded(int count) { }
            public void onRfSamplesUploaded(int count) { }
            public void onError(Exception err) { }
            public void onBeaconState(Boolean state) { }
        });
        sdk.start();
        sdk.stop();
        assertTrue(stopped[0]);
    }
}
