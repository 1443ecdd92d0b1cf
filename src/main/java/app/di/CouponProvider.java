/*
 * Provides an OnboardingRepository built by AppModule.provideOnboardingRepository from the
 * UserRepository, ContainerRepository and RestApi.
 */
package app.di;

import app.container.ContainerRepository;
import app.login2.UserRepository;
import at.intros.api.RestApi;
import app.user.OnboardingRepository;
import dagger.internal.Preconditions;

public abstract class CouponProvider {
  public static OnboardingRepository provideCoupon(AppModule appModule, UserRepository localUserInfo, ContainerRepository basketRepository, RestApi restApi) {
    // Arguments keep their declared order, and a null module result is rejected with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideOnboardingRepository(localUserInfo, basketRepository, restApi));
  }
}
