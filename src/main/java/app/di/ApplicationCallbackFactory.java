/*
 * Fetches the AppErrors instance from AppModule, throwing NullPointerException on a null result.
 */
package app.di;

import app.errors.AppErrors;

import dagger.internal.Preconditions;

public abstract class ApplicationCallbackFactory {
	public static AppErrors get(final AppModule module) {
		return Preconditions.checkNotNull(module.provideApplicationCallback());
	}
}
