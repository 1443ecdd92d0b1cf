/*
 * Exposes AppModule.provideAppProperties as an AppConfig, taking no inputs and rejecting a null
 * result.
 */
package app.di;

import appconfig.AppConfig;
import dagger.internal.Preconditions;

public abstract class CurrencyProvider {
  public static AppConfig provideCurrency(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideAppProperties());
  }
}
