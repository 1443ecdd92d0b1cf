package app.ui.extras;

import fragments.ScheduleFilterFragment;

/**
 * fragments.BaseFragment casts its generated component to this type to inject
 * ScheduleFilterFragment once.
 */
public interface ExtrasFragmentInjector {
    void injectScheduleFilterFragment(ScheduleFilterFragment scheduleFilterFragment);
}
