/*
 * Returns the CalendarSyncRepository built by AppModule.provideCalendarSyncRepository from the
 * AnalyticsRepository, ApplicationRepository, UserRepository and CalendarUseCase.
 */
package app.di;

import app.analytics.AnalyticsRepository;
import app.analytics.CalendarSyncRepository;
import app.config.ApplicationRepository;
import app.login2.UserRepository;
import dagger.internal.Preconditions;
import app.calendar.CalendarUseCase;

public abstract class SearchProvider {
  public static CalendarSyncRepository provideSearch(AppModule appModule, AnalyticsRepository categoryRepository, ApplicationRepository configRepository, UserRepository localUserInfo, CalendarUseCase searchUseCase) {
    // These go through unchanged in the declared order, and the Dagger check throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarSyncRepository(categoryRepository, configRepository, localUserInfo, searchUseCase));
  }
}
