package com.zenredor.ui.login.badge;

import events.grip.ngashow.R;

import j1.a_2;
import j1.p_2;

import xi.h_2;

public abstract class LoginCreatePasswordFragmentDirections {

    public static final class LoginCreatePasswordActions {

        private LoginCreatePasswordActions() { }

        /**
         * This action takes no arguments, so only the destination id is passed. A new action
         * object is created on each call.
         */
        public final p_2 actionToLoginSuccess() {
            return new a_2(R.id.action_loginCreatePasswordFragment_to_loginSuccessScreen);
        }

        public LoginCreatePasswordActions(h_2 defaultConstructorMarker) {
            this();
        }
    }

    public static final LoginCreatePasswordActions Companion = new LoginCreatePasswordActions(null);

}
