/*
 * Pairs the leads repository with NetworkInfo through AppModule to get a new LeadsUseCaseImpl,
 * throwing NullPointerException if the module returns null.
 */
package app.di;

import at.intros.api.NetworkInfo;

import app.team.LeadsRepository;
import app.team.LeadsUseCase;

import dagger.internal.Preconditions;

public abstract class LeadsUseCaseFactory {
	public static LeadsUseCase get(final AppModule module, final LeadsRepository leadsRepository, final NetworkInfo networkInfo) {
		return Preconditions.checkNotNull(module.provideLeadsUseCase(leadsRepository, networkInfo));
	}
}
