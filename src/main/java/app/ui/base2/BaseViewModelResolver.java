package app.ui.base2;

import dagger.internal.Preconditions;

public abstract class BaseViewModelResolver {

    public static String getBaseViewModelName() {
        // The result of Preconditions.checkNotNullFromProvides is cast to String; any other result
        // type fails.
        return (String) Preconditions.checkNotNullFromProvides(ViewModelClassName.getViewModelClassName());
    }
}
