package startup;

import android.app.Application;

/**
 * The start-up hook App.onCreate calls before its own set-up. Nothing in the app registers a
 * start-up step here: config, fonts, push and data are set up by App itself right after.
 */
public final class AppStartup {

    private AppStartup() {
    }

    public static void init(Application application) {
    }
}
