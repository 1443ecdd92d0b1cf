package app.launcher;

import vg.d_2;

/** Provides the launcher view model's class name as a non-null key. */
public abstract class LauncherViewModelLookup implements ii.a_2 {

  public static String resolveViewModelName() {
    // Passes the fixed launcher name through and casts the result back to String.
    return (String) d_2.d(LauncherViewModelName.getClassName());
}

}
