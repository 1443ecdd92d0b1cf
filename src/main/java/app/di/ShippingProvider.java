/*
 * Delivers the CalendarExportRepository that AppModule.provideCalendarExportRepository creates
 * from the analytics, application, user and calendar use-case dependencies.
 */
package app.di;

import app.analytics.AnalyticsRepository;
import app.analytics.CalendarExportRepository;
import app.config.ApplicationRepository;
import app.login2.UserRepository;
import dagger.internal.Preconditions;
import app.calendar.CalendarUseCase;

public abstract class ShippingProvider {
  public static CalendarExportRepository provideShipping(AppModule appModule, AnalyticsRepository categoryRepository, ApplicationRepository configRepository, UserRepository localUserInfo, CalendarUseCase shippingUseCase) {
    // All four arguments are forwarded in declaration order, and a null module result is rejected
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarExportRepository(categoryRepository, configRepository, localUserInfo, shippingUseCase));
  }
}
