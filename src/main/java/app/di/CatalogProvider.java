/*
 * Produces the ScheduleRepository from a RestApi via
 * AppModule.provideEventProgramFilterRepository, throwing NullPointerException when the module
 * gives back null instead of an instance.
 */
package app.di;

import app.agenda.filter.ScheduleRepository;
import at.intros.api.RestApi;
import dagger.internal.Preconditions;

public abstract class CatalogProvider {
  public static ScheduleRepository provideCatalog(AppModule appModule, RestApi eventProgramFilterWebService) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideEventProgramFilterRepository(eventProgramFilterWebService));
  }
}
