/*
 * Supplies the UserPermissionsRepository from AppModule.provideUserPermissionsRepository.
 */
package app.di;

import app.login2.UserRepository;
import at.intros.api.RestApi;
import permissions.UserPermissionsRepository;
import dagger.internal.Preconditions;
import app.language.LanguageRepository;

public abstract class SearchHistoryProvider {
  public static UserPermissionsRepository provideSearchHistory(AppModule appModule, UserRepository localUserInfo, LanguageRepository languageRepository, RestApi restApi) {
    // The arguments go in the order UserRepository, then LanguageRepository, then RestApi, exactly
    // as declared here; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideUserPermissionsRepository(localUserInfo, languageRepository, restApi));
  }
}
