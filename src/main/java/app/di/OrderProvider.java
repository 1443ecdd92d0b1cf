/*
 * Provides a ConnectionDataSource from AppModule.provideThingDetailUseCase.
 */
package app.di;

import app.connections.ConnectionDataSource;
import app.connections.ThingRepository;
import app.container.ContainerRepository;
import app.team.LeadsRepository;
import dagger.internal.Preconditions;

public abstract class OrderProvider {
  public static ConnectionDataSource provideOrder(AppModule appModule, ContainerRepository basketRepository, ThingRepository thingRepository, LeadsRepository wishlistRepository) {
    // The ContainerRepository, ThingRepository and LeadsRepository go through in that exact order;
    // a null module result throws NullPointerException here rather than later, when it is used.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideThingDetailUseCase(basketRepository, thingRepository, wishlistRepository));
  }
}
