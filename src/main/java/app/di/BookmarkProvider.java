/*
 * Returns a CalendarAlarmRepository made by AppModule.provideCalendarAlarmRepository from the
 * analytics, application, user and calendar use-case dependencies.
 */
package app.di;

import app.analytics.AnalyticsRepository;
import app.analytics.CalendarAlarmRepository;
import app.config.ApplicationRepository;
import app.login2.UserRepository;
import dagger.internal.Preconditions;
import app.calendar.CalendarUseCase;

public abstract class BookmarkProvider {
  public static CalendarAlarmRepository provideBookmark(AppModule appModule, AnalyticsRepository categoryRepository, ApplicationRepository configRepository, UserRepository localUserInfo, CalendarUseCase bookmarkUseCase) {
    // The four arguments pass through in declaration order, and a null result throws rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarAlarmRepository(categoryRepository, configRepository, localUserInfo, bookmarkUseCase));
  }
}
