/*
 * Forwards the user repository, REST client and database to AppModule, which builds a new
 * TeamRepository on each call; a null result makes Preconditions.checkNotNull throw
 * NullPointerException.
 */
package app.di;

import at.intros.api.RestApi;

import app.login2.UserRepository;
import app.team.LeadsRepository;

import com.zenredor.database.GripDatabase;

import dagger.internal.Preconditions;

public abstract class LeadsRepositoryFactory {
	public static LeadsRepository get(final AppModule module, final UserRepository userRepository, final RestApi restApi, final GripDatabase db) {
		return Preconditions.checkNotNull(module.provideLeadsRepository(userRepository, restApi, db));
	}
}
