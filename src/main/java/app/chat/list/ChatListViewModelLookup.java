package app.chat.list;

import ii.a_2;

import vg.d_2;

// Provides the chat list view model class name, checked to be non-null
public abstract class ChatListViewModelLookup implements a_2 {
    public static String resolveViewModelClassName() {
        // The result of d_2.d is cast to String, so it must return a String or null.
        return (String) d_2.d(ChatListViewModelName.getViewModelClassName());
    }
}
