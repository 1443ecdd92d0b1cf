/*
 * Callback that receives a LoginBadgeFragment through visitLoginBadge.
 */
package app.login.visit;

import com.zenredor.ui.login.badge.LoginBadgeFragment;

public interface LoginBadgeVisitor {
    void visitLoginBadge(LoginBadgeFragment loginBadgeFragment);
}
