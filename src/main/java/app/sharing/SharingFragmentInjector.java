package app.sharing;

import com.zenredor.ui.main.other.webvew.WebViewFragment;

/**
 * common.BaseFragment casts its generated component to this type to inject WebViewFragment once.
 */
public interface SharingFragmentInjector {
    void injectWebViewFragment(WebViewFragment webViewFragment);
}
