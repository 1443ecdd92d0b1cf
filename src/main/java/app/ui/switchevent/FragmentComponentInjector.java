package app.ui.switchevent;

/**
 * Implemented by the generated component. HiltFragment.inject casts the result of
 * generatedComponent() to this type.
 */
public interface FragmentComponentInjector {

    void inject(SwitchEventFragment fragment);
}
