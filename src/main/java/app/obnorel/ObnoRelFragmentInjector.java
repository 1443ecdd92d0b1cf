package app.obnorel;

/**
 * ObnoRelBaseFragment casts its generated component to this type to inject ThingMainFragment once.
 */
public interface ObnoRelFragmentInjector {
    void injectThingMainFragment(ThingMainFragment thingMainFragment);
}
