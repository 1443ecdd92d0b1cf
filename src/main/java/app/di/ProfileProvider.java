/*
 * Makes a MeetingTimeFormatter by giving the TimeZoneUseCase to
 * AppModule.provideMeetingTimeFormatter; a null result throws NullPointerException.
 */
package app.di;

import app.image.MeetingTimeFormatter;
import dagger.internal.Preconditions;
import app.calendar.TimeZoneUseCase;

public abstract class ProfileProvider {
  public static MeetingTimeFormatter provideProfile(AppModule appModule, TimeZoneUseCase timeZoneUseCase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideMeetingTimeFormatter(timeZoneUseCase));
  }
}
