/*
 * Yields the UserRepository that AppModule.provideUserRepository builds from the RestApi and
 * GripDatabase, in that order, and rejects a null result with NullPointerException.
 */
package app.di;

import at.intros.api.RestApi;

import app.login2.UserRepository;
import com.zenredor.database.GripDatabase;
import dagger.internal.Preconditions;

public abstract class RepositoryProvider {
  public static UserRepository provideRepository(AppModule appModule, RestApi restApi, GripDatabase database) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideUserRepository(restApi, database));
  }
}
