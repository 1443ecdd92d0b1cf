package app.listexpanded;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the view model class name used as its key.
 */
public abstract class ListExpandedViewModelKey implements Factory<String> {
    public static String getKey() {
        // Throws a NullPointerException only if the class name is null.
        return Preconditions.checkNotNullFromProvides(ListExpandedViewModelClassName.getClassName());
    }
}
