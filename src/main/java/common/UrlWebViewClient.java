package common;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands every link the page opens in its main frame to the callback instead of loading it in
 * place; frames inside the page load as usual.
 */
public final class UrlWebViewClient extends WebViewClient {

    private final UrlCallback callback;

    public UrlWebViewClient(UrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!request.isForMainFrame()) {
            return false;
        }
        callback.onUrlRequested(request.getUrl().toString());
        return true;
    }
}
