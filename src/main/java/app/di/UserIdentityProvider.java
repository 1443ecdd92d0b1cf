/*
 * Returns provideTimeZoneRepository's result as a TimeZoneUseCase; no inputs are needed, and a
 * null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import app.calendar.TimeZoneUseCase;

public abstract class UserIdentityProvider {
  public static TimeZoneUseCase provideUserIdentity(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideTimeZoneRepository());
  }
}
