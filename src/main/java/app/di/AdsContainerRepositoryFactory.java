/*
 * Static entry point that asks AppModule for the ads repository, passing both collaborators
 * through, and throws NullPointerException if the module returns null.
 */
package app.di;

import at.intros.api.RestApi;

import app.ads.AdsContainerRepository;
import app.login2.UserRepository;

import dagger.internal.Preconditions;

public abstract class AdsContainerRepositoryFactory {
	public static AdsContainerRepository get(final AppModule module, final UserRepository userRepository, final RestApi restApi) {
		return Preconditions.checkNotNull(module.provideAdsContainerRepository(userRepository, restApi));
	}
}
