package app.ui.tint;

import android.graphics.BlendMode;

/**
 * Holds the first touch of the API 29 BlendMode class, so that class is loaded only on the path a
 * caller has already guarded with an SDK_INT check.
 */
public final class BlendModeApi {

    private BlendModeApi() {
    }

    public static void load() {
        BlendMode.class.getName();
    }
}
