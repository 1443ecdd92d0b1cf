package app.login;

import com.zenredor.ui.login.regular.LoginEmailLinkFragment;

/**
 * BaseLoginEmailLinkFragment casts its generated component to this type to inject the fragment
 * once.
 */
public interface LoginEmailLinkFragmentInjector {
    void injectLoginEmailLinkFragment(LoginEmailLinkFragment loginEmailLinkFragment);
}
