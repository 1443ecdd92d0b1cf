/*
 * Wraps the given SwipeRepository in a new SwipeUseCaseImpl through AppModule and rejects a null
 * result with NullPointerException.
 */
package app.di;

import app.swipe.SwipeRepository;
import app.swipe.SwipeUseCase;

import dagger.internal.Preconditions;

public abstract class SwipeUseCaseFactory {
	public static SwipeUseCase get(final AppModule module, final SwipeRepository swipeRepository) {
		return Preconditions.checkNotNull(module.provideSwipeUseCase(swipeRepository));
	}
}
