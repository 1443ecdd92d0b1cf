package app.base;

import app.activity.ActivityInjector;
import app.callback.FragmentCallback;
import dagger.hilt.internal.GeneratedComponent;
import app.injection.ContextInjector;
import app.launcher.LauncherInjector;
import app.onboarding.OnboardingFlowInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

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
    DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
