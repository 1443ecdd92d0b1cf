/*
 * Passes the user repository and REST client to AppModule for a new SwipeRepositoryImpl, and
 * throws NullPointerException if the module returns null.
 */
package app.di;

import at.intros.api.RestApi;

import app.login2.UserRepository;
import app.swipe.SwipeRepository;

import dagger.internal.Preconditions;

public abstract class SwipeRepositoryFactory {
	public static SwipeRepository get(final AppModule module, final UserRepository userRepository, final RestApi restApi) {
		return Preconditions.checkNotNull(module.provideSwipeRepository(userRepository, restApi));
	}
}
