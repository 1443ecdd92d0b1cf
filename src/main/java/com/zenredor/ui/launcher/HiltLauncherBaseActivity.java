/*
 * Wires Hilt injection into LauncherActivity. The constructor registers a context-available
 * listener, which calls inject; inject asks a lazily built ActivityComponentManager for the
 * generated component and injects the activity through LauncherInjector. The component manager is
 * created once under a lock and shared by every call to generatedComponent. The default view model
 * factory is also replaced, so view models requested from this activity can be built by Hilt.
 */
package com.zenredor.ui.launcher;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.launcher.LauncherInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity which provides Hilt injection for {@link LauncherActivity}
 *
 */

public abstract class HiltLauncherBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    HiltLauncherBaseActivity() {
        setupInjection();
    }

    /**
     * Injects the activity once a context becomes available.
     */
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // ComponentActivity dispatches this during onCreate, so members are injected
                // before the subclass's onCreate continues past super.onCreate.
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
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

    protected void inject() {
        // The flag is set before injecting, so a second context-available callback does not inject
        // the activity twice.
        if (!injected) {
            injected = true;
            ((LauncherInjector) generatedComponent()).inject((LauncherActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt component for this activity.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Wraps the default {@link ViewModelProvider.Factory} with Hilt's activity factory.
     *
     * @return {@link ViewModelProvider.Factory}
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory default_factory = super.getDefaultViewModelProviderFactory();
        // Requests for @HiltViewModel classes go to Hilt; any other view model falls back to the
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, default_factory);
    }
}
