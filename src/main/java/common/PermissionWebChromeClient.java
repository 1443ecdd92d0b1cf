package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Chrome client of the web view screen: passes the page's camera and microphone requests to the
 * screen, and answers the page's file inputs with a chooser of files and a camera picture.
 */
public final class PermissionWebChromeClient extends WebChromeClient {

    private static final String FILE_PROVIDER_AUTHORITY = "events.grip.ngashow.provider";

    private final Context context;
    private final FileChooserCallbacks callbacks;

    public PermissionWebChromeClient(Context context, FileChooserCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * Camera and microphone requests wait for the app's own permissions; a request for anything
     * else is denied.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        for (String resource : request.getResources()) {
            if (!PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                    && !PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                request.deny();
                callbacks.onPermissionDenied(request);
                return;
            }
        }
        callbacks.onPermissionRequest(request);
        callbacks.onOnlineSessionRequested();
    }

    /**
     * The chooser offers the files the input accepts and, where a picture file can be made, the
     * camera writing into it.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callbacks.onCallbackReceived(filePathCallback);
        Intent chooser = Intent.createChooser(fileChooserParams.createIntent(), fileChooserParams.getTitle());
        Intent cameraIntent = createCameraIntent();
        if (cameraIntent != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        }
        callbacks.onIntentReady(chooser);
        return true;
    }

    private Intent createCameraIntent() {
        try {
            File picture = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, picture);
            callbacks.onPathSelected(uri.toString());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return intent;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
