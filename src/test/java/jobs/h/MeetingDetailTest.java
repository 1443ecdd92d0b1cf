/*
 * Drives the meeting detail screen against the test back end. It opens meeting 701 and checks its
 * start and end times in the device zone and in the meeting's zone. It then accepts the meeting,
 * reopens it and taps the virtual room button. detail() finds the live detail fragment's view and
 * myStatus() reads an attendee's status from the back end's JSON state. Each step loads
 * asynchronously, so every action is followed by an AppHost.idleUntil poll on one of these probes.
 */
package jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.meeting.picker.MeetingDetailFragment;
import events.grip.ngashow.R;
import testsupport.AppHost;

/** H4: a meeting request opened from its notification shows its times in the device's and the
 * meeting's zone and is accepted; opened again, its virtual room is joined. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailTest {

    @BeforeClass
    public static void host() {
        // Runs once for the class, before any test starts.
        AppHost.install();
    }

    /**
     * Returns the view of the first MeetingDetailFragment that has one, or null. Skipping
     * fragments without a view lets callers poll both for the screen appearing and for it going
     * away.
     */
    static View detail(MainFragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetingDetailFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    /**
     * Finds the meeting by id, then the attendee by thing_id, and returns null if either is
     * absent. A meeting without "id", or an attendee without "thing_id" or "status", makes Gson's
     * get return null, and the getAs call then throws.
     */
    static String myStatus(long meetingId, long thingId) {
        for (JsonElement m : AppHost.backend().state().getAsJsonArray("meetings")) {
            if (m.getAsJsonObject().get("id").getAsLong() != meetingId) continue;
            for (JsonElement a : m.getAsJsonObject().getAsJsonArray("attendees")) {
                JsonObject o = a.getAsJsonObject();
                if (o.get("thing_id").getAsLong() == thingId) return o.get("status").getAsString();
            }
        }
        return null;
    }

    @Test
    public void acceptThenJoinTheVirtualRoom() {
        // The device zone is fixed to UTC so that the "08:00 - 08:30" assertion does not depend on
        // the machine running the test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity.showMeeting(701, "", 1002);
        // The title is part of the wait so that the assertions below read loaded meeting data, not
        // an empty layout that already shows the button.
        AppHost.idleUntil(() -> detail(main.get()) != null
            && detail(main.get()).findViewById(R.id.acceptButton).getVisibility() == View.VISIBLE
            && "Grace Hopper".contentEquals(((android.widget.TextView) detail(main.get()).findViewById(R.id.meetingTitle)).getText()), 20_000);
        View screen = detail(main.get());
        // 08:00-08:30 UTC on the device, 10:00-10:30 in the meeting's zone (Europe/Berlin).
        assertEquals("08:00 - 08:30", ((TextView) screen.findViewById(R.id.meetingTimeValue)).getText().toString());
        assertEquals("10:00 - 10:30 in Event Time Zone", ((TextView) screen.findViewById(R.id.meetingTimezone)).getText().toString());
        screen.findViewById(R.id.acceptButton).performClick();
        // The accept is judged from the back end's state, not the UI: attendee 1001 of meeting 701
        // must turn "accepted".
        AppHost.idleUntil(() -> "accepted".equals(myStatus(701, 1001)), 20_000);

        // Opened again, the accepted meeting offers its virtual room.
        main.get().getSupportFragmentManager().popBackStack();
        // Waiting for the old view to go means the next showMeeting builds a fresh screen that
        // loads the accepted state. Otherwise detail() could still return the stale view.
        AppHost.idleUntil(() -> detail(main.get()) == null, 20_000);
        MainFragmentActivity.showMeeting(701, "", 1002);
        AppHost.idleUntil(() -> detail(main.get()) != null
            && detail(main.get()).findViewById(R.id.virtualRoomButton).getVisibility() == View.VISIBLE, 20_000);
        detail(main.get()).findViewById(R.id.virtualRoomButton).performClick();
        // The join is checked against each recorded request's toString, so it depends on the
        // "METHOD path -> status" text format.
        AppHost.idleUntil(() -> AppHost.backend().requests().stream()
            .anyMatch(r -> r.toString().startsWith("POST /api/1/meeting/701/virtual -> 200")), 20_000);
    }
}
