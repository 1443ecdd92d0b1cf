/*
 * Gets a UriResolver from AppModule.provideDeviceCapabilityRepository using only the Context; a
 * null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.callbacks.UriResolver;
import dagger.internal.Preconditions;

public abstract class PreferencesProvider {
  public static UriResolver providePreferences(AppModule appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideDeviceCapabilityRepository(context));
  }
}
