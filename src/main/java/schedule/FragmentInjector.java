package schedule;

/**
 * The generated component must implement this, because injectIfNeeded casts to it.
 */
public interface FragmentInjector {
    /**
     * Injects the dependencies of the given fragment.
     */
    void injectScheduleFragment(ScheduleFragment fragment);
}
