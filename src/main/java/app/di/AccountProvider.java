/*
 * Obtains a ThingRepository from AppModule.provideThingRepository, passing the UserRepository and
 * RestApi straight through, and rejects a null result.
 */
package app.di;

import app.connections.ThingRepository;
import app.login2.UserRepository;
import at.intros.api.RestApi;
import dagger.internal.Preconditions;

public abstract class AccountProvider {
  public static ThingRepository provideAccount(AppModule appModule, UserRepository localUserInfo, RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideThingRepository(localUserInfo, restApi));
  }
}
