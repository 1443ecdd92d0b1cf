package profile;

import dagger.internal.Preconditions;

public abstract class ViewModelClassResolver {

    /**
     * Passes the view model class name to Preconditions.checkNotNullFromProvides and casts the
     * result to String.
     */
    public static String resolveViewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(ViewModelClassNames.viewModelClassName());
    }
}
