package schedule;

import dagger.internal.Preconditions;

public abstract class ClassNameResolver {

    public static String resolveClassName() {
        // Returns the ScheduleViewModel class name after passing it through
        // Preconditions.checkNotNullFromProvides.
        return (String) Preconditions.checkNotNullFromProvides(ViewModelNames.getScheduleViewModelClassName());
    }
}
