/*
 * Returns provideAnalyticsTracker's result typed as TranslationHolder; it needs no inputs and
 * throws on a null result.
 */
package app.di;

import appconfig.TranslationHolder;
import dagger.internal.Preconditions;

public abstract class LocaleProvider {
  public static TranslationHolder provideLocale(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideAnalyticsTracker());
  }
}
