package app.injection;

import dagger.hilt.android.components.ActivityComponent;

/**
 * The activity component's own type in BaseActivityComponent. It adds no injection method: no
 * activity calls one through it.
 */
public interface ContextInjector extends ActivityComponent {
}
