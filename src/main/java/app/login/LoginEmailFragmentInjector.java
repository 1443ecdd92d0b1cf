package app.login;

import com.zenredor.ui.login.regular.LoginEmailFragment;

/**
 * BaseLoginEmailFragment casts its generated component to this type to inject the fragment once.
 */
public interface LoginEmailFragmentInjector {
    void injectLoginEmailFragment(LoginEmailFragment loginEmailFragment);
}
