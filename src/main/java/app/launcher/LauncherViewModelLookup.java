package app.launcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Provides the launcher view model's class name as a non-null key. */
public abstract class LauncherViewModelLookup implements Factory<String> {

  public static String resolveViewModelName() {
    // Passes the fixed launcher name through and casts the result back to String.
    return (String) Preconditions.checkNotNullFromProvides(LauncherViewModelName.getClassName());
}

}
