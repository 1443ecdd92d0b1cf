package app.ui.base;

import vg.d_2;

public abstract class ClassNameResolver implements ii.a_2 {
	/**
	 * Passes the fixed view model class name through d_2.d and casts the result to String.
	 */
	public static String getResolvedClassName() {
		return (String) d_2.d(NotificationsViewModelNames.getClassName());
	}
}
