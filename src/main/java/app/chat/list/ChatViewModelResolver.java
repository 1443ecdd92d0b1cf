package app.chat.list;

import ii.a_2;

import vg.Preconditions;

public abstract class ChatViewModelResolver implements a_2 {
    public static String resolveChatViewModelName() {
        // The cast fails at run time unless the returned object is a String.
        return (String) Preconditions.d(ChatViewModelClassName.getChatViewModelClassName());
    }
}
