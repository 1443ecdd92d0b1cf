package app.di;

import checks.Preconditions;
import calendar.TimeZoneUseCase;

public abstract class UserIdentityProvider implements inject.ClassLookup {
  /**
   * Takes nothing but the module. TimeZoneUseCase is an input to ProfileProvider and
   * PricingProvider.
   */
  public static TimeZoneUseCase provideUserIdentity(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideTimeZoneUseCase());
  }
}
