package com.zenredor.ui.login.regular;

import events.grip.ngashow.R;

import j1.p_2;

import j1.a_2;

import xi.h_2;

public abstract class LoginEmailLinkFragmentDirections {
    public static final LoginEmailLinkFragmentDirections.Companion companion = new LoginEmailLinkFragmentDirections.Companion(null);

    public static final class Companion {
        public final p_2 toLoginFragment() {
            // This is a plain action with no arguments; only the action ID travels, so the login
            // fragment receives no email.
            return new a_2(R.id.action_loginEmailLinkFragment_to_loginFragment);
        }

        private Companion() {
        }

        public Companion(h_2 $constructor_marker) {
            this();
        }
    }
}
