/*
 * Groups the fragment support injector with Hilt's activity component builder and
 * activity-retained lifecycle entry points, so one generated component exposes all three.
 */
package app.base;

import dagger.hilt.internal.GeneratedComponent;
import app.injection.FragmentSupportInjector;

public interface BaseFragmentComponent extends
    FragmentSupportInjector,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
}
