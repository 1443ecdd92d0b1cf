/*
 * Asks AppModule for a LanguageRepository built from LocaleProvider data and rejects null with
 * NullPointerException.
 */
package app.di;

import app.language.LanguageRepository;

import dagger.internal.Preconditions;

public abstract class LanguageRepositoryFactory {
	public static LanguageRepository get(final AppModule module) {
		return Preconditions.checkNotNull(module.provideLanguageRepository());
	}
}
