/*
 * Offers the single navigation action from the email-link screen back to the login screen; it
 * carries an action id and no arguments.
 */
package com.zenredor.ui.login.regular;

import events.grip.ngashow.R;

import androidx.navigation.NavDirections;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoginEmailLinkFragmentDirections {
    public static final LoginEmailLinkFragmentDirections.Companion companion = new LoginEmailLinkFragmentDirections.Companion(null);

    public static final class Companion {
        public final NavDirections toLoginFragment() {
            // ActionOnlyNavDirections holds only the action id, with no arguments.
            return new ActionOnlyNavDirections(R.id.action_loginEmailLinkFragment_to_loginFragment);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
