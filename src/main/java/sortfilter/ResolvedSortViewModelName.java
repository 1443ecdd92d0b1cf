/*
 * Returns SortViewModelName's class-name string, passed through Dagger's provides-method null
 * check before it is returned.
 */
package sortfilter;

import dagger.internal.Preconditions;

public abstract class ResolvedSortViewModelName {
    public static String getResolvedName() {
        return (String) Preconditions.checkNotNullFromProvides(SortViewModelName.getClassName());
    }
}
