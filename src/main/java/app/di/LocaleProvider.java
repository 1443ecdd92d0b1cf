package app.di;

import appconfig.TranslationHolder;
import checks.Preconditions;

public abstract class LocaleProvider implements inject.ClassLookup {
  /**
   * Takes no inputs but the module. Returns a TranslationHolder from provideAnalyticsTracker.
   */
  public static TranslationHolder provideLocale(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideAnalyticsTracker());
  }
}
