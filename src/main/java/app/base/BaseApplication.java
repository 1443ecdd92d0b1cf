/*
 * Application base that owns the Hilt application component and injects the App instance at the
 * start of onCreate. The component manager builds the component from a supplier that passes this
 * application in as the context module. generatedComponent hands that component out, and
 * injectIfNeeded casts it to AppInjector to inject this object.
 */
package app.base;

import android.app.Application;

import com.zenredor.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                .build();
        }
    });
    private boolean injected = false;

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so any later call, even one reached during injection,
        // does nothing.
        if (!injected) {
            injected = true;
            AppInjector componentBase = (AppInjector) generatedComponent();
            componentBase.injectApp(
                (App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set once the rest
        // of start-up runs.
        injectIfNeeded();
        super.onCreate();
    }
}
