/*
 * Returns the chat view model class name, checked non-null the way Dagger checks values from
 * provider methods.
 */
package app.chat.list;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ChatViewModelResolver implements Factory<String> {
    public static String resolveChatViewModelName() {
        return (String) Preconditions.checkNotNullFromProvides(ChatViewModelClassName.getChatViewModelClassName());
    }
}
