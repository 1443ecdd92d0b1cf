package app.di;

import app.launcher.TranslationLoader;
import at.intros.api.RestApi;
import appconfig.AppConfig;
import app.language.LanguageRepository;
import dagger.internal.Preconditions;

public abstract class MessagingProvider {
  /**
   * Returns a TranslationLoader from provideTranslationLoader. RestApi, LanguageRepository and
   * AppConfig pass through in that order.
   */
  public static TranslationLoader provideMessaging(AppModule appModule, RestApi restApi, LanguageRepository languageRepository, AppConfig appProperties) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideTranslationLoader(restApi, languageRepository, appProperties));
  }
}
