/*
 * Carries the email and the badge ID for the create-password step and rebuilds both from a Bundle.
 * fromBundle passes each key through requireString, so neither value can be null, and the
 * constructor checks both again. equals compares both fields, and hashCode combines them, so the
 * pair, not either value alone, decides equality.
 */
package com.zenredor.ui.login.badge;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The create-password step's arguments, under the keys the badge step's directions write: the
 * email and the verified badge ID.
 */
public final class LoginCreatePasswordFragmentArgs {
    /**
     * Named in lower case, unlike the field in LoginBadgeFragmentArgs; callers write
     * LoginCreatePasswordFragmentArgs.companion.fromBundle(bundle).
     */
    public static final LoginCreatePasswordFragmentArgs.Companion companion = new LoginCreatePasswordFragmentArgs.Companion(null);
    private final String email;
    private final String badgeId;

    public final String getEmail() {
        return this.email;
    }

    public final String getBadgeId() {
        return this.badgeId;
    }

    public LoginCreatePasswordFragmentArgs(String email, String badgeId) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(badgeId, "badgeId");
        this.email = email;
        this.badgeId = badgeId;
    }

    public String toString() {
        return "LoginCreatePasswordFragmentArgs(email=" + this.email + ", badgeId=" + this.badgeId + ")";
    }

    public int hashCode() {
        // With an email hash of 10 and a badgeId hash of 3 this gives 313, while the swapped pair
        // gives 103, so the order of the fields matters.
        return this.email.hashCode() * 31 + this.badgeId.hashCode();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginCreatePasswordFragmentArgs)) {
            return false;
        }
        LoginCreatePasswordFragmentArgs other = (LoginCreatePasswordFragmentArgs) o;
        return Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.badgeId, other.badgeId);
    }

    public static final class Companion {
        public final LoginCreatePasswordFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(LoginCreatePasswordFragmentArgs.class.getClassLoader());
            // Java evaluates the arguments left to right, so when both keys are missing the
            // exception names "email".
            return new LoginCreatePasswordFragmentArgs(requireString(bundle, "email"), requireString(bundle, "badgeId"));
        }

        /**
         * Neither argument has a default: a missing key and a null value are both rejected.
         */
        private static String requireString(Bundle bundle, String key) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
            // Bundle.getString also returns null when the key holds a value that is not a String,
            // so such a value gets the null-value message.
            String value = bundle.getString(key);
            if (value == null) {
                throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
            }
            return value;
        }

        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static field above
         * builds its instance through it.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
