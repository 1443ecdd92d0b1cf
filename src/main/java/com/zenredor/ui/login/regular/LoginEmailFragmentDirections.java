/*
 * Builds navigation actions that leave the email login screen, toward either the badge screen or
 * the password screen. Callers take a NavDirections from the companion's methods and pass it to a
 * NavController. Each action object holds a fixed action id and its arguments, and writes those
 * arguments into a new Bundle each time getArguments is called.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;

import events.grip.ngashow.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginEmailFragmentDirections {
    /**
     * Single companion that callers use as the entry point for building each action.
     */
    public static final LoginEmailFragmentDirections.Companion companion = new LoginEmailFragmentDirections.Companion(null);

    public static final class Companion {
        public final NavDirections toLoginBadgeFragment(String email) {
            // Throws at once when email is null, because the action and its destination need a
            // non-null email.
            Intrinsics.checkNotNullParameter(email, "email");
            return new LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment(email);
        }

        public final NavDirections toLoginPasswordFragment(String email, String name) {
            Intrinsics.checkNotNullParameter(email, "email");
            return new LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment(email, name);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Action carrying only the email, stored in the arguments bundle under the key "email".
     */
    private static final class ActionLoginEmailFragmentToLoginBadgeFragment implements NavDirections {
        private final String email;
        private final int actionId;

        public Bundle getArguments() {
            // A fresh Bundle on each call, so callers that change it do not affect the action.
            Bundle bundle = new Bundle();
            bundle.putString("email", this.email);
            return bundle;
        }

        public int getActionId() {
            return this.actionId;
        }

        public String toString() {
            return "ActionLoginEmailFragmentToLoginBadgeFragment(email=" + this.email + ")";
        }

        /**
         * Uses the email's hash only; the action id takes no part, since every instance of this
         * class carries the same id.
         */
        public int hashCode() {
            return this.email.hashCode();
        }

        /**
         * Two actions are equal when they are the same object or both hold equal emails.
         */
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment) {
                    LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment other = (LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment)o;
                    if (Intrinsics.areEqual(this.email, other.email)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ActionLoginEmailFragmentToLoginBadgeFragment(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
            // The action id is fixed by the class, whatever arguments are passed.
            this.actionId = R.id.action_loginEmailFragment_to_loginBadgeFragment;
        }
    }

    /**
     * Action carrying an email, which must not be null, and a name, which may be null.
     */
    private static final class ActionLoginEmailFragmentToLoginPasswordFragment implements NavDirections {
        private final String email;
        private final String name;
        private final int actionId;

        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("email", this.email);
            // A null name is written as a null value under "name", so the key is always present.
            bundle.putString("name", this.name);
            return bundle;
        }

        public int getActionId() {
            return this.actionId;
        }

        public String toString() {
            return "ActionLoginEmailFragmentToLoginPasswordFragment(email=" + this.email + ", name=" + this.name + ")";
        }

        public int hashCode() {
            // For example, email "a" (hash 97) and a null name give 97 × 31 + 0 = 3007; name "b"
            // (hash 98) gives 3105.
            int result = this.email.hashCode() * 31;
            String name = this.name;
            return result + (name != null ? name.hashCode() : 0);
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment) {
                    LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment other = (LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment)o;
                    // Intrinsics.areEqual treats two null names as equal.
                    if (Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.name, other.name)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ActionLoginEmailFragmentToLoginPasswordFragment(String email, String name) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
            // Name is stored as given, with no null check.
            this.name = name;
            this.actionId = R.id.action_loginEmailFragment_to_loginPasswordFragment;
        }
    }
}
