package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import host.AndroidKeyStoreStandIn;

/**
 * What the Robolectric host needs before the app starts: the key-store stand-in (the device's key
 * store is missing here) and the replacement back end, with the app's setting grip.backend pointed
 * at it. Call {@link #install()} from a @BeforeClass method, before Robolectric creates App.
 */
public final class AppHost {

    private static BackendServer backend;

    private AppHost() {
    }

    /**
     * Installs the key store and starts a fresh back end for the test class, unless the back end
     * runs as a process already (grip.backend given on the command line, as build/start.sh does).
     */
    public static BackendServer install() {
        AndroidKeyStoreStandIn.install();
        if (backend != null) {
            backend.stop();
        } else if (System.getProperty("grip.backend") != null) {
            return null;
        }
        backend = BackendServer.start(0);
        System.setProperty("grip.backend", backend.baseUrl());
        return backend;
    }

    public static BackendServer backend() {
        return backend;
    }

    /** Runs the main looper while background work goes on, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
