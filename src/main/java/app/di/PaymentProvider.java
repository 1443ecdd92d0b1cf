/*
 * Returns the AuthProvider built by AppModule.provideProfileRepository from the configuration,
 * user, container, data-provider and AppConfig dependencies.
 */
package app.di;

import app.config.ApplicationRepository;
import app.container.ContainerRepository;
import app.data.DataProvider;
import app.login2.UserRepository;
import appconfig.AppConfig;
import auth.AuthProvider;
import dagger.internal.Preconditions;

public abstract class PaymentProvider {
  public static AuthProvider providePayment(AppModule appModule, ApplicationRepository configRepository, UserRepository localUserInfo, ContainerRepository basketRepository, DataProvider cacheRepository, AppConfig appProperties) {
    // The five arguments keep their declared order unchanged; if the module returns null, the
    // Dagger check throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideProfileRepository(configRepository, localUserInfo, basketRepository, cacheRepository, appProperties));
  }
}
