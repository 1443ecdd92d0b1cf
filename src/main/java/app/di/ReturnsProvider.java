/*
 * Builds the RatingUseCase by handing the UserRepository and RatingRepository, in that order, to
 * AppModule.provideRatingUseCase; a null result throws NullPointerException.
 */
package app.di;

import app.login2.UserRepository;
import ratings.RatingRepository;
import ratings.RatingUseCase;
import dagger.internal.Preconditions;

public abstract class ReturnsProvider {
  public static RatingUseCase provideReturns(AppModule appModule, UserRepository localUserInfo, RatingRepository ratingRepository) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideRatingUseCase(localUserInfo, ratingRepository));
  }
}
