/*
 * Takes no dependencies besides the module; returns provideSettingsRepository's result typed as
 * IdNameHandler, throwing if it is null.
 */
package app.di;

import app.callbacks.IdNameHandler;
import dagger.internal.Preconditions;

public abstract class AddressProvider {
  public static IdNameHandler provideAddress(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideSettingsRepository());
  }
}
