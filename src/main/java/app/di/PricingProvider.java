/*
 * Assembles the EventProgramUseCase through AppModule.provideEventProgramUseCase from five
 * dependencies: containers, the event program, its filter state, time zones and language.
 */
package app.di;

import app.agenda.filter.FilterState;
import app.container.ContainerRepository;
import app.eventprogram.EventProgramRepository;
import app.eventprogram.EventProgramUseCase;
import app.language.LanguageRepository;
import dagger.internal.Preconditions;
import app.calendar.TimeZoneUseCase;

public abstract class PricingProvider {
  public static EventProgramUseCase providePricing(AppModule appModule, ContainerRepository basketRepository, EventProgramRepository eventProgramRepository, FilterState eventProgramFilterUseCase, TimeZoneUseCase timeZoneUseCase, LanguageRepository languageRepository) {
    // Parameters are forwarded unchanged in declaration order, and a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideEventProgramUseCase(basketRepository, eventProgramRepository, eventProgramFilterUseCase, timeZoneUseCase, languageRepository));
  }
}
