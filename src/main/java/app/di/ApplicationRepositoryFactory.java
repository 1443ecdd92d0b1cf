/*
 * Passes the REST client and the database to AppModule and returns the resulting ConfigRepository,
 * throwing NullPointerException if the module returned null.
 */
package app.di;

import at.intros.api.RestApi;

import app.config.ApplicationRepository;

import com.zenredor.database.GripDatabase;

import dagger.internal.Preconditions;

public abstract class ApplicationRepositoryFactory {
	public static ApplicationRepository get(final AppModule module, final RestApi restApi, final GripDatabase db) {
		return Preconditions.checkNotNull(module.provideApplicationRepository(restApi, db));
	}
}
