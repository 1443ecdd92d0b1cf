package eventfilter;

import dagger.internal.Preconditions;

public abstract class EventProgramViewModelKeyBinding {

    /**
     * The cast to String throws ClassCastException if checkNotNullFromProvides returns anything
     * else.
     */
    public static String resolveViewModelName() {
        return (String) Preconditions.checkNotNullFromProvides(EventProgramViewModelKey.viewModelClassName());
    }
}
