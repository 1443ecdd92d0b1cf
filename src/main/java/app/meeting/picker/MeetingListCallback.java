/*
 * Callback contract that receives a MeetingDetailFragment through its single method.
 */
package app.meeting.picker;

public interface MeetingListCallback {
    void onMeetingDetailSelected(MeetingDetailFragment fragment);
}
