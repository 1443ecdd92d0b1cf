package app.di;

import ratings.RatingRepository;
import app.session.SessionRatingUseCase;
import app.session.SessionRepository;

import dagger.internal.Preconditions;

/**
 * Arguments pass through unchanged, and each call yields a new SessionRatingUseCaseImpl.
 */
public abstract class SessionRatingUseCaseFactory {
	public static SessionRatingUseCase get(final AppModule module, final SessionRepository sessionRepository, final RatingRepository ratingRepository) {
		return Preconditions.checkNotNull(module.provideSessionRatingUseCase(sessionRepository, ratingRepository));
	}
}
