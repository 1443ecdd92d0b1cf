/*
 * Injection hook that BaseHiltFragment.injectOnce casts the generated component to.
 */
package app.listfilter;

public interface FilterFragmentInjector {
   void injectFilterFragment(FilterFragment fragment);
}
