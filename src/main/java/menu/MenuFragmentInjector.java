package menu;

/**
 * HiltFragment casts its generated component to this type to inject MenuFragment once.
 */
public interface MenuFragmentInjector {
    void injectMenuFragment(MenuFragment menuFragment);
}
