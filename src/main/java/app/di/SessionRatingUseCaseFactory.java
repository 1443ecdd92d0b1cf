package app.di;

import ratings.RatingRepository;
import app.attendance.AttendanceApi;
import app.attendance.ScheduleSource;

import dagger.internal.Preconditions;

/**
 * Arguments pass through unchanged, and each call yields a new EventAttendanceManager.
 */
public abstract class SessionRatingUseCaseFactory {
	public static AttendanceApi get(final AppModule module, final ScheduleSource sessionRepository, final RatingRepository ratingRepository) {
		return Preconditions.checkNotNull(module.provideSessionRatingUseCase(sessionRepository, ratingRepository));
	}
}
