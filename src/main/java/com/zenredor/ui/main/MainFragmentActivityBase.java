/*
 * Lazily builds a Hilt activity component manager for this activity and uses its generated
 * component to inject the MainFragmentActivity subclass once. The constructor registers a
 * context-available listener, so injection runs as soon as the activity has a context.
 * generatedComponent goes through getComponentManager, which creates the manager on first use
 * under a lock. The default ViewModel factory is wrapped so that Hilt-provided ViewModels can be
 * created for this activity.
 */
package com.zenredor.ui.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.MainFragmentActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class MainFragmentActivityBase extends BaseActivity implements GeneratedComponentManager {

    private final Object componentLock          = new Object();
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built manager written
     * by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected    = false;

    MainFragmentActivityBase() {
        super();

        addContextListener();
    }

    // Injects the activity as soon as a context is available.
    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check skips the lock once the manager exists; the second check inside the
        // lock stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void injectActivity() {
            // The flag is set before injecting, so a later context-available callback on the same
            // instance does not inject a second time.
            if (!injected) {
                injected = true;
                ((MainFragmentActivityInjector) generatedComponent()).injectMainFragmentActivity((MainFragmentActivity) UnsafeCasts.unsafeCast(this));
            }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its fallback for ViewModels that Hilt
        // does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
