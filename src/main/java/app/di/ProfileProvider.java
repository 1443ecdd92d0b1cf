package app.di;

import app.image.MeetingTimeFormatter;
import checks.Preconditions;
import calendar.TimeZoneUseCase;

public abstract class ProfileProvider implements inject.ClassLookup {
  /**
   * Needs a TimeZoneUseCase, the type UserIdentityProvider.provideUserIdentity returns.
   */
  public static MeetingTimeFormatter provideProfile(AppModule appModule, TimeZoneUseCase timeZoneUseCase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideTimeZoneFormatter(timeZoneUseCase));
  }
}
