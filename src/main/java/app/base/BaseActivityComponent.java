package app.base;

import app.activity.ActivityInjector;
import app.callback.FragmentCallback;
import app.component.ComponentMarker;
import app.injection.ContextInjector;
import app.launcher.LauncherInjector;
import app.onboarding.OnboardingFlowInjector;
import app.viewmodel.ViewModelFactoryWrapper;

/**
 * Groups the activity-level injector interfaces so one generated component type can serve them
 * all.
 */
public abstract class BaseActivityComponent implements
    LauncherInjector,
    FragmentCallback,
    ActivityInjector,
    OnboardingFlowInjector,
    ContextInjector,
    ViewModelFactoryWrapper.ViewModelKeyProvider,
    dagger.hilt.android.internal.managers.f_2.a_2,
    ComponentMarker {
}
