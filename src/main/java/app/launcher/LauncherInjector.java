package app.launcher;

import com.zenredor.ui.launcher.LauncherActivity;

/** Injects dependencies into the launcher activity. */
public interface LauncherInjector {
  /**
   * Called with the launcher activity whose dependencies are to be filled in.
   */
  void inject(LauncherActivity activity);
}
