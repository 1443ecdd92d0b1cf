/*
 * Forwards the user repository, REST client and database to AppModule, which builds a new
 * HomeFeedRepositoryImpl on each call; Preconditions.checkNotNull throws if the module returns
 * null.
 */
package app.di;

import at.intros.api.RestApi;

import app.homefeed.HomeFeedRepository;
import app.login2.UserRepository;

import com.zenredor.database.GripDatabase;

import dagger.internal.Preconditions;

public abstract class HomeFeedRepositoryFactory {
	public static HomeFeedRepository get(final AppModule module, final UserRepository userRepository, final RestApi restApi, final GripDatabase db) {
		return Preconditions.checkNotNull(module.provideHomeFeedRepository(userRepository, restApi, db));
	}
}
