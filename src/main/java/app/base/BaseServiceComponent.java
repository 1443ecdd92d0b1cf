package app.base;

import app.component.ComponentMarker;
import app.fragment.FragmentContextFix;

/**
 * Groups the injector interfaces served at the service or application level, including
 * AppInjector.
 */
public abstract class BaseServiceComponent implements
    AppInjector,
    FragmentContextFix.FragmentContextFlagEntryPoint,
    dagger.hilt.android.internal.managers.b_2.b_3,
    ComponentMarker {
}
