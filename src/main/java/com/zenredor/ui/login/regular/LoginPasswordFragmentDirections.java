/*
 * Builds the navigation actions that leave the password screen: one to the email-link screen
 * carrying an email and a remindBadge flag, and one to the success screen with no arguments. The
 * $default helper fills in false for remindBadge when the caller omits it, then delegates to the
 * main method.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;

import events.grip.ngashow.R;

import androidx.navigation.NavDirections;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginPasswordFragmentDirections {
    /**
     * Single companion for building these actions.
     */
    public static final LoginPasswordFragmentDirections.Companion companion = new LoginPasswordFragmentDirections.Companion(null);

    public static final class Companion {
        public final NavDirections toLoginEmailLinkFragment(String email, boolean remindBadge) {
            // Throws before the action is built if email is null.
            Intrinsics.checkNotNullParameter(email, "email");
            return new LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToLoginEmailLinkFragment(email, remindBadge);
        }

        // Bit 2 of the mask means remindBadge was omitted and defaults to false.
        public static NavDirections toLoginEmailLinkFragment$default(LoginPasswordFragmentDirections.Companion companion, String email, boolean remindBadge, int mask, Object marker) {
            // For example, with mask 2 the flag becomes false whatever value was passed in; with
            // mask 0 the value passed in is kept.
            if ((mask & 2) != 0) {
                remindBadge = false;
            }

            return companion.toLoginEmailLinkFragment(email, remindBadge);
        }

        public final NavDirections toLoginSuccessScreen() {
            // Action id only, with no arguments.
            return new ActionOnlyNavDirections(R.id.action_loginPasswordFragment_to_loginSuccessScreen);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Action carrying a non-null email and the remindBadge flag; these match the keys that
     * LoginEmailLinkFragmentArgs.fromBundle reads.
     */
    private static final class ActionLoginPasswordFragmentToLoginEmailLinkFragment implements NavDirections {
        private final String email;
        private final boolean remindBadge;
        private final int actionId;

        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("email", this.email);
            // The flag is always written, so the reader never falls back to its false default for
            // this action.
            bundle.putBoolean("remindBadge", this.remindBadge);
            return bundle;
        }

        public int getActionId() {
            return this.actionId;
        }

        public String toString() {
            return "ActionLoginPasswordFragmentToLoginEmailLinkFragment(email=" + this.email + ", remindBadge=" + this.remindBadge + ")";
        }

        public int hashCode() {
            // For example, email "a" (hash 97) with remindBadge true gives 97 × 31 + 1 = 3008;
            // with false it gives 3007.
            int result = this.email.hashCode() * 31;
            int remindBadge = this.remindBadge ? 1 : 0;
            return result + (remindBadge != 0 ? 1 : remindBadge);
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToLoginEmailLinkFragment) {
                    LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToLoginEmailLinkFragment other = (LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToLoginEmailLinkFragment)o;
                    // Equal only when the emails are equal and the flags match.
                    if (Intrinsics.areEqual(this.email, other.email) && this.remindBadge == other.remindBadge) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ActionLoginPasswordFragmentToLoginEmailLinkFragment(String email, boolean remindBadge) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
            this.remindBadge = remindBadge;
            // Fixed action id for this class.
            this.actionId = R.id.action_loginPasswordFragment_to_loginEmailLinkFragment;
        }
    }
}
