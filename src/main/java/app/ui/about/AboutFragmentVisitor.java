/*
 * Injection entry point for an AboutFragment, called once by HiltBaseFragment.inject.
 */
package app.ui.about;

public interface AboutFragmentVisitor {
    void visitAboutFragment(AboutFragment aboutFragment);
}
