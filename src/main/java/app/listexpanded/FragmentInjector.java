/*
 * Declares the call that InjectableFragment makes on its Hilt component to inject a fragment.
 */
package app.listexpanded;

public interface FragmentInjector {
    void injectFragment(ListExpandedFragment myListsFragment);
}
