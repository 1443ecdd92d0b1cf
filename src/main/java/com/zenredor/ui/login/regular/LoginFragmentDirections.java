/*
 * Builds the navigation actions that leave the main login screen. Four of them carry only an
 * action id and no arguments. The web-view action carries a url and a title in its arguments
 * bundle. Callers get each NavDirections from the companion and hand it to navigation.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;

import events.grip.ngashow.R;

import androidx.navigation.NavDirections;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginFragmentDirections {
    /**
     * Single companion through which every action here is built.
     */
    public static final LoginFragmentDirections.Companion companion = new LoginFragmentDirections.Companion(null);

    public static final class Companion {
        /**
         * Action-only: the destination receives no arguments from this action.
         */
        public final NavDirections toLoginEmailFragment() {
            return new ActionOnlyNavDirections(R.id.action_loginFragment_to_loginEmailFragment);
        }

        public final NavDirections toLoginGuestEmailFragment() {
            return new ActionOnlyNavDirections(R.id.action_loginFragment_to_loginGuestEmailFragment);
        }

        public final NavDirections toLoginSsoPassFragment() {
            return new ActionOnlyNavDirections(R.id.action_loginFragment_to_loginSsoPassFragment);
        }

        public final NavDirections toLoginSsoErrorFragment() {
            return new ActionOnlyNavDirections(R.id.action_loginFragment_to_loginSsoErrorFragment);
        }

        /**
         * Neither url nor title is checked for null; both are passed through as given.
         */
        public final NavDirections toWebViewFragment(String url, String title) {
            return new LoginFragmentDirections.ActionLoginFragmentToWebViewFragment(url, title);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Action holding a url and a title, both of which may be null, under the bundle keys "url" and
     * "title".
     */
    private static final class ActionLoginFragmentToWebViewFragment implements NavDirections {
        private final String url;
        private final String title;
        private final int actionId;

        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Null values are still written, so both keys are always present in the bundle.
            bundle.putString("url", this.url);
            bundle.putString("title", this.title);
            return bundle;
        }

        public int getActionId() {
            return this.actionId;
        }

        public String toString() {
            return "ActionLoginFragmentToWebViewFragment(url=" + this.url + ", title=" + this.title + ")";
        }

        public int hashCode() {
            String url = this.url;
            // A null field counts as 0. For example, url "a" (hash 97) and a null title give 97 ×
            // 31 = 3007; a null url and title "b" give 98.
            int result = (url == null ? 0 : url.hashCode()) * 31;
            String title = this.title;
            return result + (title != null ? title.hashCode() : 0);
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LoginFragmentDirections.ActionLoginFragmentToWebViewFragment) {
                    LoginFragmentDirections.ActionLoginFragmentToWebViewFragment other = (LoginFragmentDirections.ActionLoginFragmentToWebViewFragment)o;
                    // Null-safe comparison, so two actions with both fields null are equal.
                    if (Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.title, other.title)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ActionLoginFragmentToWebViewFragment(String url, String title) {
            this.url = url;
            this.title = title;
            // The id is fixed by the class and does not depend on the arguments.
            this.actionId = R.id.action_loginFragment_to_webViewFragment;
        }
    }
}
