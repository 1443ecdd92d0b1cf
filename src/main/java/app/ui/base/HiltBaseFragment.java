package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d1_2;

import app.ui.base2.BaseFragment;
import component.Checks;
import component.ComponentProvider;
import component.GeneratedComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragment.FragmentContextFix;
import viewmodel.ViewModelFactoryWrapper;

/**
 * Hilt-enabled base fragment: wraps the fragment context, provides the
 * generated component and injects the fragment once it is attached.
 */
public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponent {
    /**
     * Read once, together with the wrapper. When true, F keeps returning the wrapper even after
     * super.F() turns null.
     */
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private ContextWrapper contextWrapper;

    /**
     * Builds the wrapper only on the first call, from whatever super.F() returns then. Later calls
     * reuse that same wrapper.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.F(), this);
            disableGetContext = FragmentContextFix.isContextFixEnabled(super.F());
        }
    }

    @Override
    public void E0(Activity activity) {
        super.E0(activity);
        // The first call always passes because no wrapper exists yet. A later call with a
        // different activity fails, since the wrapper stays bound to the first one.
        ContextWrapper wrapper = contextWrapper;
        Checks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNecessary();
    }

    @Override
    public Context F() {
        // Returns null while super.F() is null, unless the flag captured in ensureContext says
        // otherwise.
        if (super.F() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void F0(Context context) {
        super.F0(context);
        ensureContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater R0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.R0(savedInstanceState);
        // Inflated views see the wrapping context rather than the plain one the superclass
        // returned.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public d1_2.b_2 m() {
        return ViewModelFactoryWrapper.wrap(this, super.m());
    }

    /**
     * Double-checked locking on a volatile field, so at most one manager is created even when
     * several threads race here.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both E0 and F0 call this. The flag limits injection to the first call per instance.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((NotificationsListener) generatedComponent())
                    .onAttached((NotificationsFragment) ComponentProvider.find(this));
        }
    }
}
