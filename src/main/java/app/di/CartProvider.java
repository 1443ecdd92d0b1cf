/*
 * Wraps AppModule.provideThingListRepository: the ThingRepository goes in unchanged, and the
 * resulting ThingListRepository is returned when non-null and otherwise throws.
 */
package app.di;

import app.connections.ThingRepository;
import app.thinglist.ThingListRepository;
import dagger.internal.Preconditions;

public abstract class CartProvider {
  public static ThingListRepository provideCart(AppModule appModule, ThingRepository gameUseCase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideThingListRepository(gameUseCase));
  }
}
