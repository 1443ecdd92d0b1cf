package app.chat.list;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

// Provides the chat list view model class name, checked to be non-null
public abstract class ChatListViewModelLookup implements Factory<String> {
    public static String resolveViewModelClassName() {
        // The result of Preconditions.checkNotNullFromProvides is cast to String, so it must return a String or null.
        return (String) Preconditions.checkNotNullFromProvides(ChatListViewModelName.getViewModelClassName());
    }
}
