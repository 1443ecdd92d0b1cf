package app.di;

import appconfig.AppConfig;
import com.zenredor.ui.launcher.LoginModeResolver;
import checks.Preconditions;

public abstract class LauncherProvider implements inject.ClassLookup {
  /**
   * Returns the LoginModeResolver that provideLauncherPresenter builds from the AppConfig alone.
   */
  public static LoginModeResolver provideLauncher(AppModule appModule, AppConfig appProperties) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideLauncherPresenter(appProperties));
  }
}
