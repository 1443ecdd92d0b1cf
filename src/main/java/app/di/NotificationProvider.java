/*
 * Returns the MeetingFilter from AppModule.provideMeetingFilterUseCase, which takes no inputs; a
 * null result is rejected with NullPointerException.
 */
package app.di;

import app.agenda.filter.MeetingFilter;
import dagger.internal.Preconditions;

public abstract class NotificationProvider {
  public static MeetingFilter provideNotification(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideMeetingFilterUseCase());
  }
}
