package app.login;

import com.zenredor.ui.login.regular.LoginPasswordFragment;

/**
 * BaseLoginPasswordFragment casts its generated component to this type to inject the fragment
 * once.
 */
public interface LoginPasswordFragmentInjector {
    void injectLoginPasswordFragment(LoginPasswordFragment loginPasswordFragment);
}
