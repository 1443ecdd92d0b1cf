/*
 * Carries the url and title that a web view screen is opened with, as a value type. Two instances
 * are equal when both strings are equal, nulls included. Companion.fromBundle rebuilds the
 * arguments from a bundle and requires both keys to be present.
 */
package com.zenredor.ui.main.other.webvew;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewFragmentArgs {

    public static final Companion Companion = new Companion(null);

    private final String url;
    private final String title;

    public WebViewFragmentArgs(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebViewFragmentArgs)) {
            return false;
        }
        WebViewFragmentArgs this_ = this;
        WebViewFragmentArgs other2 = (WebViewFragmentArgs) other;
        if (!Intrinsics.areEqual(this_.url, other2.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this_.title, other2.title)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null string counts as 0, so url "a" (hash 97) with a null title gives 97 * 31 = 3007.
        return ((url == null ? 0 : url.hashCode()) * 31) + (title == null ? 0 : title.hashCode());
    }

    public String toString() {
        return "WebViewFragmentArgs(url=" + url + ", title=" + title + ")";
    }

    public static final class Companion {

        private Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker it) {
            this();
        }

        public final WebViewFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before reading, so the bundle can unparcel its values with
            // this app's classes.
            bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
            // Only the key's presence is checked: a key mapped to null still passes and yields a
            // null url, and the same holds for the title.
            if (!bundle.containsKey("url")) {
                throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
            }
            String url = bundle.getString("url");
            if (!bundle.containsKey("title")) {
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            String title = bundle.getString("title");
            return new WebViewFragmentArgs(url, title);
        }
    }
}
