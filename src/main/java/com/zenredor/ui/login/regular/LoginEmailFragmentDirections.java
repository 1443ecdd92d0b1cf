package com.zenredor.ui.login.regular;

import android.os.Bundle;

import events.grip.ngashow.R;

import j1.p_2;

import xi.h_2;
import xi.n_2;

/**
 * These are actions out of the email step; each carries its R.id and the arguments its destination
 * reads by key.
 */
public abstract class LoginEmailFragmentDirections {
    public static final LoginEmailFragmentDirections.Companion companion = new LoginEmailFragmentDirections.Companion(null);

    public static final class Companion {
        public final p_2 toLoginBadgeFragment(String email) {
            n_2.f(email, "email");
            return new LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment(email);
        }

        public final p_2 toLoginPasswordFragment(String email, String name) {
            n_2.f(email, "email");
            return new LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment(email, name);
        }

        private Companion() {
        }

        public Companion(h_2 $constructor_marker) {
            this();
        }
    }

    private static final class ActionLoginEmailFragmentToLoginBadgeFragment implements p_2 {
        private final String email;
        private final int actionId;

        public Bundle a() {
            Bundle bundle = new Bundle();
            // This key must match what the badge destination reads; only email is passed.
            bundle.putString("email", this.email);
            return bundle;
        }

        public int b() {
            return this.actionId;
        }

        public String toString() {
            return "ActionLoginEmailFragmentToLoginBadgeFragment(email=" + this.email + ")";
        }

        public int hashCode() {
            // Only email feeds the hash, matching the single field that equals compares.
            return this.email.hashCode();
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment) {
                    LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment other = (LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginBadgeFragment)o;
                    if (n_2.a(this.email, other.email)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ActionLoginEmailFragmentToLoginBadgeFragment(String email) {
            n_2.f(email, "email");
            this.email = email;
            this.actionId = R.id.action_loginEmailFragment_to_loginBadgeFragment;
        }
    }

    private static final class ActionLoginEmailFragmentToLoginPasswordFragment implements p_2 {
        private final String email;
        private final String name;
        private final int actionId;

        public Bundle a() {
            Bundle bundle = new Bundle();
            bundle.putString("email", this.email);
            // putString with a null name still creates the "name" key, which
            // LoginPasswordFragmentArgs.fromBundle requires to be present.
            bundle.putString("name", this.name);
            return bundle;
        }

        public int b() {
            return this.actionId;
        }

        public String toString() {
            return "ActionLoginEmailFragmentToLoginPasswordFragment(email=" + this.email + ", name=" + this.name + ")";
        }

        public int hashCode() {
            // Example: email "a" (hash 97) with a null name gives 97 * 31 + 0 = 3007.
            int result = this.email.hashCode() * 31;
            String name = this.name;
            return result + (name != null ? name.hashCode() : 0);
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment) {
                    LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment other = (LoginEmailFragmentDirections.ActionLoginEmailFragmentToLoginPasswordFragment)o;
                    // Keep equals on the same two fields as hashCode, so equal actions hash alike.
                    if (n_2.a(this.email, other.email) && n_2.a(this.name, other.name)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ActionLoginEmailFragmentToLoginPasswordFragment(String email, String name) {
            n_2.f(email, "email");
            this.email = email;
            this.name = name;
            this.actionId = R.id.action_loginEmailFragment_to_loginPasswordFragment;
        }
    }
}
