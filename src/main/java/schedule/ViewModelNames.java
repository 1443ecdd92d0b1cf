/*
 * Returns the schedule view model's fully qualified class name as a constant string.
 */
package schedule;

public abstract class ViewModelNames {
    public static String getScheduleViewModelClassName() {
        return "com.zenredor.ui.main.menu.schedule.ScheduleViewModel";
    }
}
