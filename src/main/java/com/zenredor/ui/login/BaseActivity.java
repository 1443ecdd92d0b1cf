/*
 * Base for the login activity that wires Hilt injection into the activity lifecycle. The
 * constructor registers a context-available listener that injects this instance, cast to
 * LoginActivity, through the generated component. That component comes from a component manager
 * built lazily on first use and then reused. The default view-model factory is wrapped so Hilt can
 * supply view models.
 */
package com.zenredor.ui.login;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseUpdateActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import di.ActivityComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseActivity extends BaseUpdateActivity implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    BaseActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag makes injection happen once even if the context-available callback fires again.
        if (!injected) {
            injected = true;
            ((ActivityComponentBuilder) generatedComponent()).injectActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
