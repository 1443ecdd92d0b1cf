package app.di;

import app.language.LanguageRepository;

import app.inject.ClassLookup;
import app.util.Preconditions;

/**
 * Each call builds a new LanguageRepositoryImpl from LocaleProvider's current values.
 */
public abstract class LanguageRepositoryFactory implements ClassLookup {
	public static LanguageRepository get(final AppModule module) {
		return Preconditions.checkNotNull(module.provideLanguageRepository());
	}
}
