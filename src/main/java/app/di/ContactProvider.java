/*
 * Creates the RatingRepository by passing UserRepository, then RestApi, to
 * AppModule.provideRatingRepository, and fails with NullPointerException if the module returns
 * null.
 */
package app.di;

import app.login2.UserRepository;
import at.intros.api.RestApi;
import ratings.RatingRepository;
import dagger.internal.Preconditions;

public abstract class ContactProvider {
  public static RatingRepository provideContact(AppModule appModule, UserRepository localUserInfo, RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideRatingRepository(localUserInfo, restApi));
  }
}
