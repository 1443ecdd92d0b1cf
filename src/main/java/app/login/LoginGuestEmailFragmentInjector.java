package app.login;

import com.zenredor.ui.login.regular.LoginGuestEmailFragment;

/**
 * BaseLoginGuestEmailFragment casts its generated component to this type to inject the fragment
 * once.
 */
public interface LoginGuestEmailFragmentInjector {
    void injectLoginGuestEmailFragment(LoginGuestEmailFragment loginGuestEmailFragment);
}
