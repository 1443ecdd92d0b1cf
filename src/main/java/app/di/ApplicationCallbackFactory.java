package app.di;

import app.errors.AppErrors;

import app.inject.ClassLookup;
import app.util.Preconditions;

/**
 * Each call yields a new ApplicationCallbackImpl, and the result passes through
 * Preconditions.checkNotNull.
 */
public abstract class ApplicationCallbackFactory implements ClassLookup {
	public static AppErrors get(final AppModule module) {
		return Preconditions.checkNotNull(module.provideApplicationCallback());
	}
}
