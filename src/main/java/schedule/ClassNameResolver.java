package schedule;

import vg.Preconditions;

public abstract class ClassNameResolver implements ii.a_2 {

    public static String resolveClassName() {
        // Returns the ScheduleViewModel class name after passing it through Preconditions.d.
        return (String) Preconditions.d(ViewModelNames.getScheduleViewModelClassName());
    }
}
