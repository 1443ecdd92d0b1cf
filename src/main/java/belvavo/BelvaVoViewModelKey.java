package belvavo;

import lookup.ClassLookup;

import provision.Preconditions;

public abstract class BelvaVoViewModelKey implements ClassLookup {
    public static String getViewModelKey() {
        // Returns the same fixed name string as BelvaVoViewModelNames.getClassName.
        return (String) Preconditions.checkNotNullFromProvides(BelvaVoViewModelNames.getClassName());
    }
}
