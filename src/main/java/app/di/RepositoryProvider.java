package app.di;

import at.intros.api.RestApi;

import app.login2.UserRepository;
import com.zenredor.database.GripDatabase;
import checks.Preconditions;

public abstract class RepositoryProvider implements inject.ClassLookup {
  /**
   * Most other providers in this package take the UserRepository type returned here as an
   * argument.
   */
  public static UserRepository provideRepository(AppModule appModule, RestApi restApi, GripDatabase database) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideUserRepository(restApi, database));
  }
}
