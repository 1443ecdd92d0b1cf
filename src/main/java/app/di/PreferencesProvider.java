package app.di;

import android.content.Context;

import app.callbacks.UriResolver;
import checks.Preconditions;

public abstract class PreferencesProvider implements inject.ClassLookup {
  /**
   * provideDeviceCapabilityRepository receives the Context unchanged. Nothing is cached at this
   * level.
   */
  public static UriResolver providePreferences(AppModule appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideDeviceCapabilityRepository(context));
  }
}
