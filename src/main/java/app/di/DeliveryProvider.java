/*
 * Builds a FilterState through AppModule.provideEventProgramFilterUseCase.
 */
package app.di;

import app.agenda.filter.FilterState;
import app.agenda.filter.ScheduleRepository;
import app.login2.UserRepository;
import app.language.LanguageRepository;
import dagger.internal.Preconditions;

public abstract class DeliveryProvider {
  public static FilterState provideDelivery(AppModule appModule, UserRepository localUserInfo, ScheduleRepository eventProgramFilterRepository, LanguageRepository languageRepository) {
    // The UserRepository, ScheduleRepository and LanguageRepository pass through in that order,
    // and a null return is turned into a NullPointerException before any caller sees it.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideEventProgramFilterUseCase(localUserInfo, eventProgramFilterRepository, languageRepository));
  }
}
