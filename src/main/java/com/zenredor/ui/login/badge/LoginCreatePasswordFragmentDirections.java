/*
 * Exposes one argument-less action, from the create-password screen to the login success screen,
 * through a static Companion. ActionOnlyNavDirections carries only the action id, so the
 * destination receives no argument keys.
 */
package com.zenredor.ui.login.badge;

import events.grip.ngashow.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoginCreatePasswordFragmentDirections {

    public static final class LoginCreatePasswordActions {

        private LoginCreatePasswordActions() { }

        /**
         * A new object is returned on each call, and its argument Bundle is empty.
         */
        public final NavDirections actionToLoginSuccess() {
            return new ActionOnlyNavDirections(R.id.action_loginCreatePasswordFragment_to_loginSuccessScreen);
        }

        public LoginCreatePasswordActions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final LoginCreatePasswordActions Companion = new LoginCreatePasswordActions(null);

}
