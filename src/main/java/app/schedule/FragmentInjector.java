/*
 * Declares one method that takes the HomeFeedFragment to inject into.
 */
package app.schedule;

public interface FragmentInjector {
    void inject(HomeFeedFragment homeFeedFragment);
}
