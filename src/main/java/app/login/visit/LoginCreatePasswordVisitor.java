/*
 * Callback that receives a LoginCreatePasswordFragment through visitCreatePassword.
 */
package app.login.visit;

import com.zenredor.ui.login.badge.LoginCreatePasswordFragment;

public interface LoginCreatePasswordVisitor {
    void visitCreatePassword(LoginCreatePasswordFragment loginCreatePasswordFragment);
}
