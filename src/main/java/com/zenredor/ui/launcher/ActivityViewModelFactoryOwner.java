/*
 * Gives ViewModelLazy the activity's default view model factory, read each time invoke runs. For
 * LauncherActivity that is the Hilt-wrapped factory from HiltLauncherBaseActivity, which builds
 * injected view models.
 */
package com.zenredor.ui.launcher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityViewModelFactoryOwner extends Lambda implements Function0 {

    final ComponentActivity activity;

    public ActivityViewModelFactoryOwner(ComponentActivity componentActivity) {
        super(0);

        activity = componentActivity;
    }

    @NotNull
    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
