/*
 * Uses the positioning provider directly, without the app's screens. It grants the location and
 * Bluetooth permissions, builds a provider whose config has a null first argument, registers a
 * listener that queues every onError message, starts the provider and waits for the "App key must
 * not be null" error.
 */
package jobs.l;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import location.LocationProviderEventsListener;
import location.pelvevik.PelveVikProvider;
import location.pelvevik.PositioningMode;
import location.pelvevik.ProviderConfig;
import positioning.Position;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * L4: the positioning SDK as a library: a caller builds its provider, registers a listener and
 * starts it; the SDK checks the start configuration and answers through the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void startWithoutAnAppKeyIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location and both Bluetooth permissions, so the null app key is the one
        // start input the test leaves unset.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT");
        // A LinkedBlockingQueue is thread-safe, so the listener can add errors from any thread
        // while the test thread polls.
        BlockingQueue<String> errors = new LinkedBlockingQueue<>();
        // The expected error names the app key, and the first argument is the only null one here.
        PelveVikProvider provider = new PelveVikProvider(app, new ProviderConfig(null, "secret", "user-1", PositioningMode.GPS_ONLY));
        provider.registerListener(new LocationProviderEventsListener() {
            public void onStart() {
            }

            public void onStop() {
            }

            public void onError(String message) {
                errors.add(message);
            }

            public void onPositionChanged(Position position) {
            }
        });
        // The answer comes back through the listener, not as a return value, so the test waits on
        // the queue.
        provider.start2(false);
        // A one-element array lets the lambda store the message, since locals captured by a lambda
        // must be effectively final.
        String[] error = new String[1];
        // poll() returns null at once when the queue is empty. idleUntil retries every 20 ms for
        // up to 10 seconds, and the assignment keeps the message the condition saw.
        AppHost.idleUntil(() -> (error[0] = errors.poll()) != null, 10_000);
        // The error text is compared exactly.
        assertEquals("App key must not be null", error[0]);
    }
}
