package search;

import lookup.ClassLookup;

import provision.Preconditions;

public abstract class GlobalSearchViewModelKey implements ClassLookup {
    public static String getViewModelKey() {
        // Returns the same fixed name string as GlobalSearchViewModelNames.getClassName.
        return (String) Preconditions.checkNotNullFromProvides(GlobalSearchViewModelNames.getClassName());
    }
}
