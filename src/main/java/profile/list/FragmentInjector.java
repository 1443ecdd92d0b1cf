package profile.list;

/**
 * HiltFragment casts its generated component to this type to inject ListProfileFragment once.
 */
public interface FragmentInjector {
    void injectListProfileFragment(ListProfileFragment listProfileFragment);
}
