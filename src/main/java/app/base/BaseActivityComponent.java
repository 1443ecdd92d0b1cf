/*
 * Combines the launcher, main fragment activity, onboarding and context injectors with the
 * activity builder and Hilt's activity-level entry points, so that one generated component
 * supplies all of them through this single type.
 */
package app.base;

import di.ActivityComponentBuilder;
import injection.MainFragmentActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import app.injection.ContextInjector;
import app.launcher.LauncherInjector;
import app.onboarding.OnboardingFlowInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public interface BaseActivityComponent extends
    LauncherInjector,
    ActivityComponentBuilder,
    MainFragmentActivityInjector,
    OnboardingFlowInjector,
    ContextInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
