/*
 * Provides the NotificationRepository built by AppModule.provideNotificationRepository from the
 * UserRepository, RestApi and GripDatabase, passed in that order, and rejects a null result with
 * NullPointerException.
 */
package app.di;

import app.login2.UserRepository;
import at.intros.api.RestApi;
import com.zenredor.database.GripDatabase;
import app.notification.NotificationRepository;
import dagger.internal.Preconditions;

public abstract class WishlistProvider {
  public static NotificationRepository provideWishlist(AppModule appModule, UserRepository localUserInfo, RestApi restApi, GripDatabase database) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideNotificationRepository(localUserInfo, restApi, database));
  }
}
