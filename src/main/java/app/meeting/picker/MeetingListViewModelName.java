/*
 * Returns the fully qualified class name of the meeting list view model.
 */
package app.meeting.picker;

public abstract class MeetingListViewModelName {

    public static String getViewModelClassName() {
        return "com.zenredor.ui.main.menu.schedule.meeting.MeetingListViewModel";
    }
}
