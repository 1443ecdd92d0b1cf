package app.obnorel;

/**
 * BaseFragment casts its generated component to this type to inject ObnoRelFragment once.
 */
public interface ObnoRelInjector {
    void injectObnoRelFragment(ObnoRelFragment obnoRelFragment);
}
