package app.di;

import app.launcher.TranslationLoader;
import at.intros.api.RestApi;
import appconfig.AppConfig;
import language.LanguageRepository;
import dagger.internal.Preconditions;

public abstract class MessagingProvider {
  /**
   * Returns a TranslationLoader from provideConfigRepository. RestApi, LanguageRepository and
   * AppConfig pass through in that order.
   */
  public static TranslationLoader provideMessaging(AppModule appModule, RestApi restApi, LanguageRepository languageRepository, AppConfig appProperties) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideConfigRepository(restApi, languageRepository, appProperties));
  }
}
