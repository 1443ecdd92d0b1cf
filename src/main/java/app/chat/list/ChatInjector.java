/*
 * Single-method entry point that the fragment's component is cast to, in order to inject a
 * ChatFragment.
 */
package app.chat.list;

public interface ChatInjector {
    void inject(ChatFragment chatFragment);
}
