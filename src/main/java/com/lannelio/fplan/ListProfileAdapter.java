package com.lannelio.fplan;

import android.webkit.WebView;

/**
 * The object the floor plan page reaches as window.fplanView. The page-side calls it answered are
 * not known, so it offers the page nothing yet; it keeps the web view and its host for them.
 */
final class ListProfileAdapter {
    private final WebView webView;
    private final FplanHost host;

    ListProfileAdapter(WebView webView, FplanHost host) {
        this.webView = webView;
        this.host = host;
    }
}
