/*
 * Returns the CalendarRepository built by AppModule.provideCalendarRepository from the
 * AnalyticsRepository, ApplicationRepository, UserRepository and CalendarUseCase.
 */
package app.di;

import app.analytics.AnalyticsRepository;
import app.analytics.CalendarRepository;
import app.config.ApplicationRepository;
import app.login2.UserRepository;
import dagger.internal.Preconditions;
import app.calendar.CalendarUseCase;

public abstract class ListingProvider {
  public static CalendarRepository provideListing(AppModule appModule, AnalyticsRepository categoryRepository, ApplicationRepository configRepository, UserRepository localUserInfo, CalendarUseCase listingUseCase) {
    // Arguments are forwarded in declaration order without changes, and a null result is reported
    // as NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarRepository(categoryRepository, configRepository, localUserInfo, listingUseCase));
  }
}
