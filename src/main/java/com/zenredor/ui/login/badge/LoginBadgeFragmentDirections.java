/*
 * Builds the navigation actions that leave the badge login screen. One carries an email and a
 * badge id to the create-password destination, and one carries an email and a remind flag to the
 * email-link destination. Callers reach both builders through the static Companion instance. Each
 * builder checks its string arguments for null and returns an immutable NavDirections. Its
 * getArguments packs the fields into a new Bundle under fixed keys, and the destination receives
 * that Bundle and must read the values by those keys. Equality and hashing work on the carried
 * values, so two actions built from the same inputs compare equal.
 */
package com.zenredor.ui.login.badge;

import android.os.Bundle;

import events.grip.ngashow.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginBadgeFragmentDirections {

    /**
     * Holder for the action builders; it keeps no state, so the single Companion instance can be
     * shared by all callers.
     */
    public static final class LoginBadgeActions {
        private LoginBadgeActions() {
        }

        /**
         * Both strings are checked before the action is built, so a null email or badge id throws
         * here rather than at getArguments time.
         */
        public final NavDirections actionToCreatePassword(String email, String badgeId) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(badgeId, "badgeId");
            return new ActionToCreatePassword(email, badgeId);
        }

        /**
         * Only email needs a null check because remindBadge is a primitive and cannot be null.
         */
        public final NavDirections actionToEmailLink(String email, boolean remindBadge) {
            Intrinsics.checkNotNullParameter(email, "email");
            return new ActionToEmailLink(email, remindBadge);
        }

        /**
         * The marker argument is ignored and the call only delegates to the private constructor;
         * Companion below passes null for it.
         */
        public LoginBadgeActions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private static final class ActionToCreatePassword implements NavDirections {

        /**
         * Set in the constructor to one fixed resource id, so every instance of this class targets
         * the same navigation action.
         */
        private final int actionId;
        private final String email;
        private final String badgeId;

        /**
         * The null check reports this parameter as "email", the same name used for its Bundle key,
         * even though the parameter is called mail.
         */
        public ActionToCreatePassword(String mail, String badgeId) {
            Intrinsics.checkNotNullParameter(mail, "email");
            Intrinsics.checkNotNullParameter(badgeId, "badgeId");
            this.email = mail;
            this.badgeId = badgeId;
            this.actionId = R.id.action_loginBadgeFragment_to_loginCreatePasswordFragment;
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so a caller that changes the returned Bundle
            // does not affect later calls or this action's fields.
            Bundle bundle = new Bundle();
            bundle.putString("email", this.email);
            bundle.putString("badgeId", this.badgeId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The instanceof test also returns false for null and for the other action class, so
            // actions bound for different destinations never compare equal.
            if (!(other instanceof ActionToCreatePassword)) return false;

            ActionToCreatePassword otherAction = (ActionToCreatePassword) other;

            // Compare email values for equality
            if (!Intrinsics.areEqual(this.email, otherAction.email)) return false;

            // Compare badgeId values for equality
            if (!Intrinsics.areEqual(this.badgeId, otherAction.badgeId)) return false;

            return true;

        }

        @Override
        public int hashCode() {

            // Compute hash code based on all fields
            int result = this.email.hashCode();
            // The fields cannot be null because the constructor checked them, so hashCode cannot
            // throw; for example, hashes of 1 and 2 give 31 * 1 + 2 = 33. actionId is left out
            // because it is the same for every instance.
            result = 31 * result + this.badgeId.hashCode();
            return result;

        }

        @Override
        public String toString() {
            // The text names the full source and destination action and lists both argument
            // values.
            return "ActionLoginBadgeFragmentToLoginCreatePasswordFragment("
                    + "email=" + this.email + ", "
                    + "badgeId=" + this.badgeId + ")";
        }
    }

    private static final class ActionToEmailLink implements NavDirections {

        private final int actionId;
        private final String email;
        private final boolean remindBadge;

        /**
         * Only the email is checked; the boolean is stored as given.
         */
        public ActionToEmailLink(String email, boolean remindBadge) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
            this.remindBadge = remindBadge;
            this.actionId = R.id.action_loginBadgeFragment_to_loginEmailLinkFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("email", this.email);
            // Stored with putBoolean, so the destination must read this key as a boolean and not
            // as a string.
            bundle.putBoolean("remindBadge", this.remindBadge);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Rejects null and ActionToCreatePassword instances, even when they hold the same
            // email.
            if (!(other instanceof ActionToEmailLink)) return false;

            ActionToEmailLink otherAction = (ActionToEmailLink) other;

            // Compare email values for equality
            if (!Intrinsics.areEqual(this.email, otherAction.email)) return false;

            // Compare remindBadge values for equality
            if (this.remindBadge != otherAction.remindBadge) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Compute hash code based on all fields
            int result = this.email.hashCode();
            // true adds 1 and false adds 0, so with an email hash h the result is 31h + 1 or 31h.
            result = 31 * result + (this.remindBadge ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ActionLoginBadgeFragmentToLoginEmailLinkFragment("
                    + "email=" + this.email + ", "
                    + "remindBadge=" + this.remindBadge + ")";
        }
    }

    /**
     * The one shared entry point for the builders above.
     */
    public static final LoginBadgeActions Companion = new LoginBadgeActions(null);

}
