/*
 * Supplies the notifications view model's fully qualified class name as a constant string.
 */
package app.ui.base;

public abstract class NotificationsViewModelNames {
	public static String getClassName() {
		return "com.zenredor.ui.main.menu.notifications.NotificationsViewModel";
	}
}
