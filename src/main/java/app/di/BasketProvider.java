/*
 * Assembles a ContainerRepository from seven dependencies that go unchanged to
 * AppModule.provideContainerRepository.
 */
package app.di;

import app.ads.AdsContainerRepository;
import app.container.ContainerRepository;
import app.login2.UserRepository;
import at.intros.api.RestApi;
import com.zenredor.database.GripDatabase;
import app.homefeed.HomeFeedRepository;
import app.language.LanguageRepository;
import permissions.UserPermissionsRepository;
import dagger.internal.Preconditions;

public abstract class BasketProvider {
  public static ContainerRepository provideBasket(AppModule appModule, UserRepository localUserInfo, UserPermissionsRepository subscriptionUseCase, HomeFeedRepository articleRepository, AdsContainerRepository advertiseRepository, LanguageRepository languageRepository, RestApi restApi, GripDatabase gripDatabase) {
    // Argument order matters: the module receives user, permissions, home feed, ads, language,
    // RestApi and database in exactly this sequence, so reordering the parameters here must be
    // mirrored there. A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideContainerRepository(localUserInfo, subscriptionUseCase, articleRepository, advertiseRepository, languageRepository, restApi, gripDatabase));
  }
}
