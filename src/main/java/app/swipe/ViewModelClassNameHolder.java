package app.swipe;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ViewModelClassNameHolder implements Factory<String> {
    public static String getCheckedClassName() {
        // The result of Preconditions.checkNotNullFromProvides must be a String, or the cast throws.
        return (String) Preconditions.checkNotNullFromProvides(ViewModelClassName.getClassName());
    }
}
