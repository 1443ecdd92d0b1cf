/*
 * Holds the single email argument of the badge step and rebuilds it from a Bundle. fromBundle
 * requires the "email" key to be present with a non-null string, and the constructor checks for
 * null again. equals, hashCode and toString depend only on email, so two instances built from the
 * same address compare equal.
 */
package com.zenredor.ui.login.badge;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The badge step's arguments, under the keys the login email step's directions write.
 */
public final class LoginBadgeFragmentArgs {
    /**
     * The one shared instance; callers reach fromBundle as
     * LoginBadgeFragmentArgs.Companion.fromBundle(bundle).
     */
    public static final LoginBadgeFragmentArgs.Companion Companion = new LoginBadgeFragmentArgs.Companion(null);
    private final String email;

    public final String getEmail() {
        return this.email;
    }

    public LoginBadgeFragmentArgs(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    public String toString() {
        return "LoginBadgeFragmentArgs(email=" + this.email + ")";
    }

    public int hashCode() {
        return this.email.hashCode();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof LoginBadgeFragmentArgs && Intrinsics.areEqual(this.email, ((LoginBadgeFragmentArgs) o).email);
    }

    public static final class Companion {
        public final LoginBadgeFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before any read, so values in the bundle are unparcelled with this class's
            // loader.
            bundle.setClassLoader(LoginBadgeFragmentArgs.class.getClassLoader());
            // A missing key and a null value are rejected with different messages; email has no
            // default.
            if (!bundle.containsKey("email")) {
                throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
            }
            String email = bundle.getString("email");
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            return new LoginBadgeFragmentArgs(email);
        }

        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static field above
         * builds its instance through it by passing null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
