/*
 * Hands the container repository to AppModule, which wraps it in a new FilterViewModel2; a null
 * result makes Preconditions.checkNotNull throw NullPointerException.
 */
package app.di;

import app.agenda.filter.FilterController;
import app.container.ContainerRepository;

import dagger.internal.Preconditions;

public abstract class ContainerFilterRepositoryFactory {
	public static FilterController get(final AppModule module, final ContainerRepository containerRepository) {
		return Preconditions.checkNotNull(module.provideContainerFilterRepository(containerRepository));
	}
}
