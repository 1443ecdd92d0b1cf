/*
 * Creates the UserRemoteSource from a RestApi via AppModule.provideUserRemoteSource, throwing
 * NullPointerException when null comes back.
 */
package app.di;

import app.login2.UserRemoteSource;
import at.intros.api.RestApi;
import dagger.internal.Preconditions;

public abstract class SettingsProvider {
  public static UserRemoteSource provideSettings(AppModule appModule, RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideUserRemoteSource(restApi));
  }
}
