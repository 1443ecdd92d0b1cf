package app.base;

import app.component.ComponentMarker;
import app.injection.FragmentSupportInjector;

/**
 * Groups the fragment-level injector interfaces under one component type.
 */
public abstract class BaseFragmentComponent implements
    FragmentSupportInjector,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d_2,
    ComponentMarker {
}
