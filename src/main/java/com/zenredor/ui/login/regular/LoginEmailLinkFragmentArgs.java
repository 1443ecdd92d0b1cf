/*
 * Holds the email and remindBadge arguments of the email-link screen and rebuilds them from a
 * Bundle. fromBundle requires a non-null "email" entry and falls back to false when "remindBadge"
 * is absent. equals, hashCode and toString compare and print both values.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginEmailLinkFragmentArgs {
    /**
     * Entry point for fromBundle.
     */
    public static final LoginEmailLinkFragmentArgs.Companion companion = new LoginEmailLinkFragmentArgs.Companion(null);
    private final String email;
    private final boolean remindBadge;

    public final String getEmail() {
        return this.email;
    }

    public final boolean getRemindBadge() {
        return this.remindBadge;
    }

    public LoginEmailLinkFragmentArgs(String email, boolean remindBadge) {
        // Email is required to be non-null; passing null here throws straight away.
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        this.remindBadge = remindBadge;
    }

    public String toString() {
        return "LoginEmailLinkFragmentArgs(email=" + this.email + ", remindBadge=" + this.remindBadge + ")";
    }

    public int hashCode() {
        // For example, email "a" (hash 97) gives 97 × 31 = 3007, plus 1 when remindBadge is true,
        // so 3008.
        int result = this.email.hashCode() * 31;
        int remindBadge = this.remindBadge ? 1 : 0;
        return result + (remindBadge != 0 ? 1 : remindBadge);
    }

    public boolean equals(Object o) {
        // Two instances are equal only when their emails are equal and their flags match.
        if (this != o) {
            if (o instanceof LoginEmailLinkFragmentArgs) {
                LoginEmailLinkFragmentArgs other = (LoginEmailLinkFragmentArgs)o;
                if (Intrinsics.areEqual(this.email, other.email) && this.remindBadge == other.remindBadge) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {
        public final LoginEmailLinkFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(LoginEmailLinkFragmentArgs.class.getClassLoader());
            String email;
            // A missing "email" key and a key present with a null value throw different
            // IllegalArgumentException messages.
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
                if (email == null) {
                    throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
            }

            // When "remindBadge" is absent, the flag is false and getBoolean is never called.
            return new LoginEmailLinkFragmentArgs(email, bundle.containsKey("remindBadge") && bundle.getBoolean("remindBadge"));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
