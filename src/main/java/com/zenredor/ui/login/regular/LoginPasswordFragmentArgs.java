/*
 * Holds the email and name arguments of the password screen and rebuilds them from a Bundle.
 * fromBundle requires both keys to be present, but only email must be non-null. equals, hashCode
 * and toString cover both fields.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginPasswordFragmentArgs {
    /**
     * Entry point for fromBundle.
     */
    public static final LoginPasswordFragmentArgs.Companion companion = new LoginPasswordFragmentArgs.Companion(null);
    private final String email;
    /**
     * Nullable, and exposed here with no getter; it takes part in equals, hashCode and toString.
     */
    private final String name;

    public final String getEmail() {
        return this.email;
    }

    public LoginPasswordFragmentArgs(String email, String name) {
        // A null email fails here right away.
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        this.name = name;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoginPasswordFragmentArgs) {
                LoginPasswordFragmentArgs other = (LoginPasswordFragmentArgs)o;
                // Equal when the emails are equal and the names are equal, where two null names
                // count as equal.
                if (Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.name, other.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // For example, email "a" (hash 97) with a null name gives 97 × 31 = 3007.
        int result = this.email.hashCode() * 31;
        String name = this.name;
        return result + (name == null ? 0 : name.hashCode());
    }

    public String toString() {
        return "LoginPasswordFragmentArgs(email=" + this.email + ", name=" + this.name + ")";
    }

    public static final class Companion {
        public final LoginPasswordFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader on the bundle before reading from it.
            bundle.setClassLoader(LoginPasswordFragmentArgs.class.getClassLoader());
            String email;
            // A missing "email" key and a key present with a null value raise different
            // IllegalArgumentException messages.
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
                if (email == null) {
                    throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
            }

            // The "name" key must be present, though its value may be null; that null is kept as
            // given.
            if (!bundle.containsKey("name")) {
                throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
            } else {
                return new LoginPasswordFragmentArgs(email, bundle.getString("name"));
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
