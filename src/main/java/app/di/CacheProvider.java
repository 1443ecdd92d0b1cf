/*
 * Yields a DataProvider by calling AppModule.provideSplashRepository with the Context,
 * LanguageRepository and OnboardingRepository in that order; Dagger's null check throws
 * NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;

import app.data.DataProvider;
import app.user.OnboardingRepository;
import app.language.LanguageRepository;
import dagger.internal.Preconditions;

public abstract class CacheProvider {
  public static DataProvider provideCache(AppModule appModule, Context context, LanguageRepository languageRepository, OnboardingRepository couponCodeUseCase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideSplashRepository(context, languageRepository, couponCodeUseCase));
  }
}
