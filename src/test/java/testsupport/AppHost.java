package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenredor.App;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        // The same port each time: the app reads some of its base URLs once per class loader.
        backend = BackendServer.start(backend == null ? 0 : backend.port());
        System.setProperty("grip.backend", backend.baseUrl());
        return backend;
    }

    public static BackendServer backend() {
        return backend;
    }

    /**
     * Logs the account in at the back end as the app's login screen does, keeps the token where the
     * app keeps it, then starts the app from the launcher, which authenticates with that stored
     * token and opens the main screen (job A2). Returns the started main screen.
     */
    public static ActivityController<MainFragmentActivity> startLoggedIn(String email, String password) {
        String token = login(email, password);
        App.getInstance().getEncryptedPrefs().edit().putString("ACCESS_TOKEN", token).commit();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        idleUntil(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        if (!MainFragmentActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher opened " + next.getComponent());
        }
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** POST user/login with "<app key>, Basic base64(email:password)"; returns the access token. */
    public static String login(String email, String password) {
        try {
            String appKey = App.getInstance().getString(events.grip.ngashow.R.string.app_authorization);
            String basic = Base64.getEncoder().encodeToString((email + ":" + password).getBytes(StandardCharsets.UTF_8));
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("grip.backend") + "api/1/user/login").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", appKey + ", Basic " + basic);
            c.setDoOutput(true);
            c.getOutputStream().close();
            if (c.getResponseCode() != 200) {
                throw new AssertionError("login answered " + c.getResponseCode());
            }
            InputStream in = "gzip".equals(c.getContentEncoding()) ? new GZIPInputStream(c.getInputStream()) : c.getInputStream();
            JsonObject body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return body.getAsJsonObject("data").get("access_token").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
