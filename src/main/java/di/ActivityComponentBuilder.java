package di;

import com.zenredor.ui.login.LoginActivity;

/**
 * BaseActivity casts its generated component to this type to inject the login activity once.
 */
public interface ActivityComponentBuilder {
    void injectActivity(LoginActivity loginActivity);
}
