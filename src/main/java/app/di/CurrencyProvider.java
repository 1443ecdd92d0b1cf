package app.di;

import appconfig.AppConfig;
import checks.Preconditions;

public abstract class CurrencyProvider implements inject.ClassLookup {
  /**
   * Returns the AppConfig type that LauncherProvider, PaymentProvider and MessagingProvider take.
   */
  public static AppConfig provideCurrency(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideAppProperties());
  }
}
