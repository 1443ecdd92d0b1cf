/*
 * Application subclass that registers itself as the process-wide singleton and then starts shared
 * services in a set order. onCreate stores the instance through Companion and runs the base class,
 * AppStartup and the SSO launcher. initializeApp then sets the app name, loads two fonts,
 * configures OneSignal and builds the Data model. Data reads its flags through getEncryptedPrefs
 * on App.getInstance(), so the singleton must already be set when initData runs.
 */
package com.zenredor;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import app.base.BaseApplication;
import appconfig.AppConfig;
import appconfig.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenredor.data.model.Data;
import com.zenredor.external.onesignal.PushNotificationsHandler;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.security.GeneralSecurityException;

import sso.SapSsoLauncher;
import startup.AppStartup;

public class App extends BaseApplication {

    /**
     * Set by Companion.setInstance at the start of onCreate; it is null before then, so
     * App.getInstance() called earlier in the process returns null.
     */
    public static App instance;

    public static final Companion Companion = new Companion();

    public static App getInstance() {
        return Companion.getInstance();
    }

    public Data data;

    public Typeface latoBold;

    public Typeface latoRegular;

    /**
     * initData goes last and relies on the singleton set in onCreate, because Data.init reads the
     * encrypted preferences through App.getInstance().
     */
    private void initializeApp() {
        AppConfig.getInstance().setAppName(this);

        loadFonts();
        initOneSignal();
        initData();
    }

    /**
     * Loads fonts
     */
    private void loadFonts() {
        latoBold = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        latoRegular = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
    }

    private void initOneSignal() {
        // The first level sends verbose SDK logs to logcat; the second turns off the on-screen
        // alerts for log messages.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.setNotificationOpenedHandler(new PushNotificationsHandler(new AppPreferences()));
    }

    private void initData() {
        data = new Data();
        data.init();
    }

    public Data getData() {
        return data;
    }

    public Typeface getLatoBold() {
        return latoBold;
    }

    public Typeface getLatoRegular() {
        return latoRegular;
    }

    /**
     * Builds a new master key and preference handle on each call, and the key stays under the
     * library's default keystore alias, so every call opens the same secret_shared_prefs file.
     * Names use AES-256-SIV, which is deterministic, so one name always maps to the same stored
     * key; values use AES-256-GCM.
     */
    public SharedPreferences getEncryptedPrefs() {
        try {
            MasterKey masterKey = new MasterKey.Builder(this)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            return EncryptedSharedPreferences.create(
                    this,
                    "secret_shared_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // the key store or the preference file could not be opened
            throw new IllegalStateException(e);
        }
    }


    public void setData(Data data) {
        this.data = data;
    }

    public void setLatoBold(Typeface latoBold) {
        this.latoBold = latoBold;
    }

    public void setLatoRegular(Typeface latoRegular) {
        this.latoRegular = latoRegular;
    }


    @Override
    public void onCreate() {
        // Set before super.onCreate so that code run by the base class, AppStartup, the SSO
        // launcher and Data.init can already reach App.getInstance().
        Companion.setInstance(this);

        super.onCreate();

        // crash reporting is switched off for debug builds
        if (TextUtils.equals("bitrise", "debug")) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }
        AppStartup.init(this);
        SapSsoLauncher ssoLauncher = SapSsoLauncher.instance;
        ssoLauncher.initialize(this);

        initializeApp();
    }

    public static final class Companion {
        private Companion() {
        }

        public final App getInstance() {
            return instance;
        }

        public final void setInstance(App app) {
            instance = app;
        }

    }
}
