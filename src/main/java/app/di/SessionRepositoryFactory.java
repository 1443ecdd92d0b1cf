package app.di;

import at.intros.api.RestApi;

import app.login2.UserRepository;
import app.session.SessionRepository;

import dagger.internal.Preconditions;

/**
 * Delegates to provideSessionUseCase, so each call yields a new SessionUseCaseImpl.
 */
public abstract class SessionRepositoryFactory {
	public static SessionRepository get(final AppModule module, final UserRepository userRepository, final RestApi restApi) {
		return Preconditions.checkNotNull(module.provideSessionUseCase(userRepository, restApi));
	}
}
