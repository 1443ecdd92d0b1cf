/*
 * Callback that receives a LoginSsoPasswordFragment with each single sign-on login request.
 */
package auth.sso;

import com.zenredor.ui.login.ssopass.LoginSsoPasswordFragment;

public interface SsoLoginListener {
    void onSsoLoginRequested(LoginSsoPasswordFragment fragment);
}
