package sortfilter;

import vg.Preconditions;

public abstract class ResolvedSortViewModelName implements ii.a_2 {
    public static String getResolvedName() {
        // The cast throws if the Preconditions call does not return a String.
        return (String) Preconditions.d(SortViewModelName.getClassName());
    }
}
