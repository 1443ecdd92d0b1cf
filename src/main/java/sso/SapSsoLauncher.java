/*
 * Holds one shared sign-in launcher whose two methods have empty bodies, so the login callback is
 * never called.
 */
package sso;

import android.app.Activity;
import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SapSsoLauncher {
    /**
     * Created when the class loads; the private constructor prevents other instances.
     */
    public static final SapSsoLauncher instance = new SapSsoLauncher();

    private SapSsoLauncher() {
    }

    // Does nothing in this build.
    public final void initialize(Application application) {
    }

    // Does nothing in this build.
    public final void startLogin(Activity activity, String lang, Function2<? super String, ? super String, Unit> loginSapSsoProprietary) {
    }
}
