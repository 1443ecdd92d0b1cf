/*
 * Gets the LoginModeResolver from AppModule.provideLauncherPresenter, which takes the AppConfig
 * unchanged; a null result throws NullPointerException.
 */
package app.di;

import appconfig.AppConfig;
import com.zenredor.ui.launcher.LoginModeResolver;
import dagger.internal.Preconditions;

public abstract class LauncherProvider {
  public static LoginModeResolver provideLauncher(AppModule appModule, AppConfig appProperties) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideLauncherPresenter(appProperties));
  }
}
