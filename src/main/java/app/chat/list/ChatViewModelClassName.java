package app.chat.list;

/**
 * Fully qualified class name of the chat view model.
 */
public abstract class ChatViewModelClassName {
    /**
     * The name is a plain string, so the compiler never checks it against the class. Renaming that
     * class leaves this value stale.
     */
    public static String getChatViewModelClassName() {
        return "com.zenredor.ui.main.menu.chat.ChatViewModel";
    }
}
