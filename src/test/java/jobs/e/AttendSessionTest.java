/*
 * Checks adding a session to the schedule from its details and removing it again. The test opens
 * the session through SessionDetailsTest.openSession. After each button press it waits until the
 * back end's attendee list for session 303 and the visible button agree. It then checks for the
 * PUT or DELETE request naming attendee id 1001.
 */
package jobs.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.session.SessionDetailsFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** E4: a session is added to my schedule from its details and removed again; the back end keeps the change. */
@RunWith(RobolectricTestRunner.class)
public class AttendSessionTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    /** The attendee ids the back end holds for the session. */
    static JsonArray attendees(String sessionId) {
        // Scans the back end state's sessions array, comparing session ids as strings.
        for (JsonElement x : AppHost.backend().state().getAsJsonArray("sessions")) {
            JsonObject o = x.getAsJsonObject();
            if (sessionId.equals(o.get("session_id").getAsString())) return o.getAsJsonArray("attendees");
        }
        // An unknown session id fails the test instead of returning an empty list.
        throw new AssertionError("no session " + sessionId);
    }

    /**
     * True only if attendee id 1001, the id named in the requests below, is in the session's list.
     */
    static boolean attending(String sessionId) {
        for (JsonElement id : attendees(sessionId)) if (id.getAsLong() == 1001) return true;
        return false;
    }

    @Test
    public void addThenRemoveASession() {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        SessionDetailsFragment details = SessionDetailsTest.openSession(main.get(), "Compilers then and now");
        // Both buttons are looked up once and reused for the add and the remove steps.
        View add = details.getView().findViewById(R.id.addToScheduleButton);
        View remove = details.getView().findViewById(R.id.removeFromScheduleButton);
        assertEquals(View.VISIBLE, add.getVisibility());
        // The session must not be attended before the add, or the add step would prove nothing.
        assertFalse(attending("303"));

        add.performClick();
        // The wait needs both the stored change and the swapped button.
        AppHost.idleUntil(() -> attending("303") && remove.getVisibility() == View.VISIBLE, 20_000);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("PUT /api/1/session/303/attendee/attendee/1001 -> 200")));

        remove.performClick();
        // The removal is likewise confirmed both in the back end state and by the add button
        // showing again.
        AppHost.idleUntil(() -> !attending("303") && add.getVisibility() == View.VISIBLE, 20_000);
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> r.toString().startsWith("DELETE /api/1/session/303/attendee/attendee/1001 -> 200")));
    }
}
