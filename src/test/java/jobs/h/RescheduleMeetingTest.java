/*
 * Reschedules meeting 701 from its detail screen. After tapping reschedule it picks the first
 * date, time and location on the CreateMeetingFragment with RequestMeetingTest.pick and submits.
 * Success is read from the back end: the meeting from organizer 1002 to recipient 1001 gets the
 * new start and location 71. Its attendee statuses become accepted for 1001 and pending for 1002.
 * The helpers come from RequestMeetingTest and MeetingDetailTest, so their assumptions about the
 * JSON layout apply here as well.
 */
package jobs.h;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenredor.ui.main.MainFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.OffsetDateTime;

import app.meeting.picker.CreateMeetingFragment;
import app.meeting.picker.MeetingDetailFragment;
import events.grip.ngashow.R;
import testsupport.AppHost;
import testsupport.Ui;

/** H3: Ada moves Grace's meeting request to another time from its detail; Grace is asked again. */
@RunWith(RobolectricTestRunner.class)
public class RescheduleMeetingTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void theMeetingIsMovedToAnotherFreeSlot() {
        MainFragmentActivity main = AppHost.startLoggedIn("ada@example.org", "Password1").get();
        MainFragmentActivity.showMeeting(701, "", 1002);
        // The meeting has loaded (its status shows) and may be moved.
        AppHost.idleUntil(() -> Ui.fragment(main, MeetingDetailFragment.class) != null
            && ((TextView) Ui.fragment(main, MeetingDetailFragment.class).getView().findViewById(R.id.meetingStatus)).length() > 0
            && Ui.fragment(main, MeetingDetailFragment.class).getView().findViewById(R.id.rescheduleButton).isShown(), 60_000);
        // Tapped only after the status text is filled, so the button acts on a loaded meeting.
        Ui.fragment(main, MeetingDetailFragment.class).getView().findViewById(R.id.rescheduleButton).performClick();
        AppHost.idleUntil(() -> Ui.fragment(main, CreateMeetingFragment.class) != null
            && Ui.text(Ui.fragment(main, CreateMeetingFragment.class).getView(), "Meeting point") != null, 60_000);
        View screen = Ui.fragment(main, CreateMeetingFragment.class).getView();
        // The screen opened by reschedule is pre-filled with the other attendee, which the
        // userName check confirms.
        assertEquals("Grace Hopper", ((TextView) screen.findViewById(R.id.userName)).getText().toString());

        // June 10th, 10:00 (the one time both are free that day), at meeting point A.
        RequestMeetingTest.pick(screen, R.id.meetingDateContainer, 0);
        // Each pick opens its picker, taps the row at the index and waits for the dialog to close.
        // The date must be chosen first because the free times listed depend on it.
        RequestMeetingTest.pick(screen, R.id.meetingTimeContainer, 0);
        RequestMeetingTest.pick(screen, R.id.meetingLocationContainer, 0);
        screen.findViewById(R.id.requestMeetingBtn).performClick();

        // Worked example: 2030-06-10T10:00+02:00 is 08:00 UTC, and its epoch seconds must equal
        // the stored date_start. Until the meeting from 1002 to 1001 exists, meeting() returns
        // null and the get call in this lambda throws.
        AppHost.idleUntil(() -> Ui.fragment(main, CreateMeetingFragment.class) == null
            && OffsetDateTime.parse("2030-06-10T10:00:00+02:00").toEpochSecond() == RequestMeetingTest.meeting(1002, 1001).get("date_start").getAsLong(), 60_000);
        JsonObject m = RequestMeetingTest.meeting(1002, 1001);
        assertEquals(71, m.get("location_id").getAsLong());
        // The user who moved the meeting stays accepted, while the other attendee goes back to
        // pending and must answer again.
        assertEquals("accepted", MeetingDetailTest.myStatus(701, 1001));
        assertEquals("pending", MeetingDetailTest.myStatus(701, 1002));
    }
}
