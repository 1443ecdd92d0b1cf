package app.di;

import app.connections.ThingRepository;
import things.ThingListRepository;
import checks.Preconditions;

public abstract class CartProvider implements inject.ClassLookup {
  /**
   * The gameUseCase argument is a ThingRepository, the type AccountProvider.provideAccount
   * returns.
   */
  public static ThingListRepository provideCart(AppModule appModule, ThingRepository gameUseCase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideThingListRepository(gameUseCase));
  }
}
