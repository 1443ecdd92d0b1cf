package app.session;

/**
 * SessionBaseFragment casts its generated component to this type to inject SessionDetailsFragment
 * once.
 */
public interface SessionInjector {
    void injectSessionDetailsFragment(SessionDetailsFragment sessionDetailsFragment);
}
