package app.ui.base;

import dagger.internal.Preconditions;

public abstract class ClassNameResolver {
	/**
	 * Passes the fixed view model class name through Preconditions.checkNotNullFromProvides and
	 * casts the result to String.
	 */
	public static String getResolvedClassName() {
		return (String) Preconditions.checkNotNullFromProvides(NotificationsViewModelNames.getClassName());
	}
}
