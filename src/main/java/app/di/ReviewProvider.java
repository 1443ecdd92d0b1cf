/*
 * Returns the CalendarReminderRepository that AppModule.provideCalendarReminderRepository creates
 * from the analytics, application, user and calendar use-case dependencies.
 */
package app.di;

import app.analytics.AnalyticsRepository;
import app.analytics.CalendarReminderRepository;
import app.config.ApplicationRepository;
import app.login2.UserRepository;
import dagger.internal.Preconditions;
import app.calendar.CalendarUseCase;

public abstract class ReviewProvider {
  public static CalendarReminderRepository provideReview(AppModule appModule, AnalyticsRepository categoryRepository, ApplicationRepository configRepository, UserRepository localUserInfo, CalendarUseCase reviewUseCase) {
    // Each argument passes through unchanged in the declared order, and a null result is turned
    // into NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarReminderRepository(categoryRepository, configRepository, localUserInfo, reviewUseCase));
  }
}
