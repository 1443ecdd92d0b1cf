/*
 * Callback contract that receives a CreateMeetingFragment through its single method.
 */
package app.meeting.picker;

public interface MeetingOptionListener {

    void onCreateMeetingRequested(CreateMeetingFragment fragment);
}
