package belvavo;

import dagger.internal.Preconditions;

public abstract class BelvaVoViewModelKey {
    public static String getViewModelKey() {
        // Returns the same fixed name string as BelvaVoViewModelNames.getClassName.
        return (String) Preconditions.checkNotNullFromProvides(BelvaVoViewModelNames.getClassName());
    }
}
