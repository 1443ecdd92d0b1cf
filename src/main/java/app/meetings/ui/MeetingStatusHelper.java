/*
 * Tells whether a meeting's status string matches the accepted or the confirmed status value,
 * ignoring case. The meeting list uses it to pick status chips.
 */
package app.meetings.ui;

import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingStatus;

import kotlin.text.StringsKt;

public abstract class MeetingStatusHelper {
    public static final boolean isAcceptedOrConfirmed(Meeting meeting) {
        return hasAcceptedStatus(meeting);
    }

    private static final boolean hasAcceptedStatus(Meeting meeting) {
        // The confirmed value is compared only when the accepted one does not match.
        if (!StringsKt.equals(meeting.getStatus(), MeetingStatus.MEETING_ACCEPTED.getValue(), true)) {
            String status = meeting.getStatus();
            MeetingStatus meetingStatus = MeetingStatus.MEETING_CONFIRMED;
            return StringsKt.equals(status, meetingStatus.getValue(), true);
        }
        return true;
    }
}
