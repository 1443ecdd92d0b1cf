/*
 * Declares a single method that injects dependencies into a MoreFragment.
 */
package app.ui;

public interface FragmentInjector {
    public void injectMoreFragment(MoreFragment fragment);
}
