/*
 * Groups the App injector, both fragment context-fix flag entry points and the activity-retained
 * component builder entry point, so one generated component provides them together.
 */
package app.base;

import dagger.hilt.internal.GeneratedComponent;
import app.fragment.FragmentContextFix;

public interface BaseServiceComponent extends
    AppInjector,
    FragmentContextFix.FragmentContextFlagEntryPoint,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
