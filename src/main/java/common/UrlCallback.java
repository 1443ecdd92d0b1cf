package common;

/**
 * Receives the links a page navigates to, so the screen decides how to open them.
 */
public interface UrlCallback {

    void onUrlRequested(String url);
}
