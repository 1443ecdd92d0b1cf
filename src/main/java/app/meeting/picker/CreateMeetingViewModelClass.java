/*
 * Returns a fixed fully qualified class name for the create-meeting view model.
 */
package app.meeting.picker;

public abstract class CreateMeetingViewModelClass {
    public static String getName() {
        return "com.zenredor.ui.main.menu.schedule.meeting.CreateMeetingViewModel";
    }
} // End CreateMeetingViewModelClass
