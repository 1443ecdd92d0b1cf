/*
 * Builds the navigation actions that leave the guest email screen: one to the success screen with
 * no arguments, and one to the web view carrying a url and a title. Each NavDirections returned by
 * the companion holds its action id, and argument-bearing actions write their values into a fresh
 * Bundle.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;

import events.grip.ngashow.R;

import androidx.navigation.NavDirections;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginGuestEmailFragmentDirections {
    /**
     * Shared companion used to build each action.
     */
    public static final LoginGuestEmailFragmentDirections.Companion companion = new LoginGuestEmailFragmentDirections.Companion(null);

    public static final class Companion {
        /**
         * Carries only the action id; no bundle arguments.
         */
        public final NavDirections toLoginSuccessScreen() {
            return new ActionOnlyNavDirections(R.id.action_loginGuestEmailFragment_to_loginSuccessScreen);
        }

        /**
         * url and title may both be null; no check is made.
         */
        public final NavDirections toWebViewFragment(String url, String title) {
            return new LoginGuestEmailFragmentDirections.ActionLoginGuestEmailFragmentToWebViewFragment(url, title);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Action to the web view holding a url and a title, both of which may be null.
     */
    private static final class ActionLoginGuestEmailFragmentToWebViewFragment implements NavDirections {
        private final String url;
        private final String title;
        private final int actionId;

        public Bundle getArguments() {
            // A new bundle is built on each call; null fields are stored as null under their keys.
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putString("title", this.title);
            return bundle;
        }

        public int getActionId() {
            return this.actionId;
        }

        public String toString() {
            return "ActionLoginGuestEmailFragmentToWebViewFragment(url=" + this.url + ", title=" + this.title + ")";
        }

        public int hashCode() {
            String url = this.url;
            // For example, url "a" (hash 97) and title "b" (hash 98) give 97 × 31 + 98 = 3105;
            // null fields count as 0.
            int result = (url == null ? 0 : url.hashCode()) * 31;
            String title = this.title;
            return result + (title != null ? title.hashCode() : 0);
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LoginGuestEmailFragmentDirections.ActionLoginGuestEmailFragmentToWebViewFragment) {
                    LoginGuestEmailFragmentDirections.ActionLoginGuestEmailFragmentToWebViewFragment other = (LoginGuestEmailFragmentDirections.ActionLoginGuestEmailFragmentToWebViewFragment)o;
                    // Equality needs both fields to match, and two nulls count as a match.
                    if (Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.title, other.title)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ActionLoginGuestEmailFragmentToWebViewFragment(String url, String title) {
            this.url = url;
            this.title = title;
            // Same action id for every instance of this class.
            this.actionId = R.id.action_loginGuestEmailFragment_to_webViewFragment;
        }
    }
}
