package com.lannelio.fplan;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.FplanSettings;

/**
 * The floor plan's web view client: a plan page that finishes loading while the view is
 * initializing makes it shown; a failed main page makes it failed and is told to the events
 * listener; web links that lead away from the plan go to the link listener instead of the view.
 */
final class FplanWebViewClient extends WebViewClient {
    private static final String LOADING_PAGE = "file:///android_asset/";

    private final WebView webView;
    private final FplanHost host;
    private final Context context;

    FplanWebViewClient(WebView webView, FplanHost host, Context context) {
        this.webView = webView;
        this.host = host;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url != null && !url.startsWith(LOADING_PAGE) && host.getState() == FplanState.Initializing) {
            host.setState(FplanState.Inited);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame() || host.getState() == FplanState.Destroyed) {
            return;
        }
        host.setState(FplanState.Error);
        FplanSettings settings = host.getSettings();
        if (settings != null && settings.getErrorListener() != null) {
            settings.getErrorListener().g(error.getErrorCode(), String.valueOf(error.getDescription()));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        String scheme = url.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        Uri current = webView.getUrl() == null ? null : Uri.parse(webView.getUrl());
        if (current != null && url.getHost() != null && url.getHost().equals(current.getHost())) {
            return false;
        }
        FplanSettings settings = host.getSettings();
        if (settings == null || settings.getLinkListener() == null) {
            return false;
        }
        settings.getLinkListener().a(null, url.toString());
        return true;
    }
}
