/*
 * A single callback that hands a NotificationsFragment to its implementer.
 */
package app.ui.base;

public interface NotificationsListener {
	void onAttached(NotificationsFragment fragment);
}
