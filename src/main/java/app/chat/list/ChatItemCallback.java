/*
 * Declares a single callback that receives the chat list fragment.
 */
package app.chat.list;

import androidx.annotation.NonNull;

public interface ChatItemCallback {
    void onChange(@NonNull ChatListFragment chatListFragment);
}
