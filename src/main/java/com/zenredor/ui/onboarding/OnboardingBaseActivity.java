package com.zenredor.ui.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseUpdateActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.onboarding.OnboardingFlowInjector;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the onboarding flow activity. inject() casts this to OnboardingFlowActivity, so any
 * other subclass would fail with ClassCastException on first injection.
 */
public abstract class OnboardingBaseActivity extends BaseUpdateActivity implements GeneratedComponentManager {

    // Lazily created holder of the Hilt component.
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    // Whether this activity has already been injected.
    private boolean injected = false;

    OnboardingBaseActivity() {
        // Registered in the constructor so injection runs once the context is available, before
        // subclass code in onCreate can read injected fields.
        registerInjectorCallback();
    }

    // Injects as soon as a context is available.
    private void registerInjectorCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OnboardingBaseActivity.this.inject();
            }
        });
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager,
        // and the lock is taken only until the manager exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity through the generated component, only once.
     */
    protected void inject() {
        // The flag turns every call after the first into a no-op, whether it comes from the
        // context listener or from a subclass.
        if (!injected) {
            injected = true;
            ((OnboardingFlowInjector) generatedComponent()).inject((OnboardingFlowActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt view models get their dependencies and other view
        // models still use the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
