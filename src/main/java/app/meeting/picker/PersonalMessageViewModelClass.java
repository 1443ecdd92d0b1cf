/*
 * Returns a fixed fully qualified class name for the personal message view model.
 */
package app.meeting.picker;

public abstract class PersonalMessageViewModelClass {
    public static String getName() {
        return "com.zenredor.ui.main.menu.schedule.meeting.PersonalMessageViewModel";
    }
} // End PersonalMessageViewModelClass
