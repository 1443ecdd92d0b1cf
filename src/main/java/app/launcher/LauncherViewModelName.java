package app.launcher;

/** Holds the class name of the launcher view model. */
public abstract class LauncherViewModelName {
  public static String getClassName() {
    // Fully qualified name as text; moving or renaming the view model class needs this updated.
    return "com.zenredor.ui.launcher.LauncherViewModel";
  }
}
