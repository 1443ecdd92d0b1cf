package app.injection;

import dagger.hilt.android.components.FragmentComponent;

/**
 * The fragment component's own type in ComponentBase. It adds no injection method: no fragment
 * calls one through it.
 */
public interface ScreenInjector extends FragmentComponent {
}
