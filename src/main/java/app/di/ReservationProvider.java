/*
 * Provides a SearchRepository built by AppModule.provideSearchRepository.
 */
package app.di;

import app.agenda.filter.FilterController;
import app.ads.AdsContainerRepository;
import app.connections.ThingRepository;
import app.listexpanded2.SearchRepository;
import dagger.internal.Preconditions;

public abstract class ReservationProvider {
  public static SearchRepository provideReservation(AppModule appModule, FilterController gameRepository, AdsContainerRepository advertiseRepository, ThingRepository thingRepository) {
    // FilterController, AdsContainerRepository and ThingRepository are passed through in that
    // order; when the module returns null, the Dagger check throws NullPointerException
    // immediately.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideSearchRepository(gameRepository, advertiseRepository, thingRepository));
  }
}
