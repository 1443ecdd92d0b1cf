/*
 * Supplies the fixed, fully qualified chat list view model class name.
 */
package app.chat.list;

public abstract class ChatListViewModelName {
    public static String getViewModelClassName() {
        return "com.zenredor.ui.main.menu.chat.ChatListViewModel";
    }
}
