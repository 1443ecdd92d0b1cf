package app.ui.switchevent;

/**
 * Implemented by the generated component. HiltFragment.inject casts the result of e() to this
 * type.
 */
public interface FragmentComponentInjector {

    void inject(SwitchEventFragment fragment);
}
