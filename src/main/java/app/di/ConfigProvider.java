/*
 * Returns AppModule.provideCalendarUseCase's CalendarUseCase, which needs no inputs; a null result
 * throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import app.calendar.CalendarUseCase;

public abstract class ConfigProvider {
  public static CalendarUseCase provideConfig(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarUseCase());
  }
}
