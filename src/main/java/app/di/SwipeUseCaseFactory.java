package app.di;

import app.swipe.SwipeRepository;
import app.swipe.SwipeUseCase;

import app.inject.ClassLookup;
import app.util.Preconditions;

/**
 * Each call wraps the given SwipeRepository in a new SwipeUseCaseImpl.
 */
public abstract class SwipeUseCaseFactory implements ClassLookup {
	public static SwipeUseCase get(final AppModule module, final SwipeRepository swipeRepository) {
		return Preconditions.checkNotNull(module.provideSwipeUseCase(swipeRepository));
	}
}
