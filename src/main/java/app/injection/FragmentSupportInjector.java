package app.injection;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * The activity-retained component's own type in BaseFragmentComponent. It adds no injection
 * method: no screen calls one through it.
 */
public interface FragmentSupportInjector extends ActivityRetainedComponent {
}
