package common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

/**
 * What {@link PermissionWebChromeClient} hands to its screen: the page's permission requests and
 * the pieces of a file choice.
 */
public interface FileChooserCallbacks {

    /** The page asks for camera and microphone; the request waits to be granted. */
    void onPermissionRequest(PermissionRequest request);

    /** The page asked for something the app does not give; the request has been denied. */
    void onPermissionDenied(PermissionRequest request);

    /** The address of the file a camera picture will be written to. */
    void onPathSelected(String path);

    /** The callback that takes the chosen files back to the page. */
    void onCallbackReceived(ValueCallback<Uri[]> callback);

    /** The chooser to start for the page's file input. */
    void onIntentReady(Intent intent);

    /** The app's camera and microphone permissions are needed for an online session. */
    void onOnlineSessionRequested();
}
