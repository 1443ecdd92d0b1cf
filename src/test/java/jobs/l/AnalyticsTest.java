/*
 * Signs in and waits until the back end has received an analytics event named "container". It then
 * checks that event's fields and that an analytics/event request carried the configured CDP token
 * and was answered with 200.
 */
package jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** L1: the event screen's view event, tracked when the main screen has loaded the event, reaches the analytics host with the CDP token of the config. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void eventScreenViewIsTracked() {
        AppHost.startLoggedIn("ada@example.org", "Password1");
        // container() returns null until the event arrives, so it is polled for up to 30 seconds.
        AppHost.idleUntil(() -> container() != null, 30_000);
        JsonObject e = container();
        assertEquals("screen", e.get("destination").getAsString());
        assertEquals("view", e.get("event_name").getAsString());
        assertEquals(42, e.get("application_id").getAsInt());
        // Only the "android_" prefix is fixed, so the version after it may change.
        assertTrue(e.get("app_version").getAsString().startsWith("android_"));
        // The header key is "authentication", not "Authorization", and its value includes "Basic:"
        // with a colon.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.path.equals("analytics/event")
            && "Basic: cdp-local-token".equals(r.headers.get("authentication")) && r.status == 200));
    }

    private static JsonObject container() {
        // getAsString is called on each event's "name" field, so an event without that field
        // throws a NullPointerException while this filter runs.
        return AppHost.backend().analyticsEvents().stream().filter(e -> "container".equals(e.get("name").getAsString()))
            .findFirst().orElse(null);
    }
}
