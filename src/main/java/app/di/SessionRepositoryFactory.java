package app.di;

import at.intros.api.RestApi;

import app.login2.UserRepository;
import app.attendance.ScheduleSource;

import dagger.internal.Preconditions;

/**
 * Delegates to provideSessionUseCase, so each call yields a new app.attendance.ScheduleRepository.
 */
public abstract class SessionRepositoryFactory {
	public static ScheduleSource get(final AppModule module, final UserRepository userRepository, final RestApi restApi) {
		return Preconditions.checkNotNull(module.provideSessionUseCase(userRepository, restApi));
	}
}
