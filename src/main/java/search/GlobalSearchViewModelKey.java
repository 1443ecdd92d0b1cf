/*
 * Returns the GlobalSearchViewModel class name, checked non-null, as a key string.
 */
package search;

import dagger.internal.Preconditions;

public abstract class GlobalSearchViewModelKey {
    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(GlobalSearchViewModelNames.getClassName());
    }
}
