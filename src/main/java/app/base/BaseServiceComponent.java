package app.base;

import dagger.hilt.internal.GeneratedComponent;
import app.fragment.FragmentContextFix;

/**
 * Groups the injector interfaces served at the service or application level, including
 * AppInjector.
 */
public abstract class BaseServiceComponent implements
    AppInjector,
    FragmentContextFix.FragmentContextFlagEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
