/*
 * Delivers the CalendarEventRepository created by AppModule.provideCalendarEventRepository from
 * the analytics, application, user and calendar use-case dependencies.
 */
package app.di;

import app.analytics.AnalyticsRepository;
import app.analytics.CalendarEventRepository;
import app.config.ApplicationRepository;
import app.login2.UserRepository;
import dagger.internal.Preconditions;
import app.calendar.CalendarUseCase;

public abstract class FavoritesProvider {
  public static CalendarEventRepository provideFavorites(AppModule appModule, AnalyticsRepository categoryRepository, ApplicationRepository configRepository, UserRepository localUserInfo, CalendarUseCase favoriteUseCase) {
    // All four pass through in the declared order, and the Dagger check throws
    // NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarEventRepository(categoryRepository, configRepository, localUserInfo, favoriteUseCase));
  }
}
