package com.lannelio.fplan;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import core.FplanSettings;

/**
 * The object the floor plan page reaches as window.fplanView. The page tells it which booth or
 * exhibitor was clicked; it passes that on to the view's listeners on the main thread.
 */
final class ListProfileAdapter {
    private final WebView webView;
    private final FplanHost host;

    ListProfileAdapter(WebView webView, FplanHost host) {
        this.webView = webView;
        this.host = host;
    }

    /** A booth clicked on the plan: its id, kind and type go to the events listener. */
    @JavascriptInterface
    public void onItemClick(String id, int kind, String type) {
        webView.post(() -> {
            FplanSettings settings = host.getSettings();
            if (settings != null && settings.getErrorListener() != null) settings.getErrorListener().a(id, kind, type);
        });
    }

    /** An exhibitor's profile asked for from the plan: its id goes to the link listener. */
    @JavascriptInterface
    public void onProfileClick(String profileId) {
        webView.post(() -> {
            FplanSettings settings = host.getSettings();
            if (settings != null && settings.getLinkListener() != null) settings.getLinkListener().b(profileId);
        });
    }
}
