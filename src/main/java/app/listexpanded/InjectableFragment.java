/*
 * Base fragment that connects a subclass to Hilt dependency injection. Either onAttach overload
 * wraps the host context once and then runs inject(). inject() gets the fragment component from a
 * FragmentComponentManager, which is created lazily, and passes the fragment to
 * FragmentInjector.injectFragment. getContext() and the layout inflater both expose the wrapped
 * context, so views and lookups made through them see the injected component. Injection runs at
 * most once per instance, guarded by the injected flag.
 */
package app.listexpanded;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Host context wrapped for Hilt. It is built on first need and then reused for the rest of the
     * instance's life.
     */
    private ContextWrapper baseContext;
    // True when the getContext() fix is disabled, so the wrapped context is returned even without a host context.
    private boolean contextChecked;
    /**
     * Declared volatile so that the unsynchronized first read in getComponentManager sees a fully
     * published manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injection runs, so a second onAttach call does not inject again.
     */
    private boolean injected = false;

    private void ensureContextInitialized() {
        // Only the first call wraps. Later calls keep the existing wrapper even if the host
        // context changed; onAttach(Activity) checks for that case.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final ContextWrapper contextWrapper = this.baseContext;
        // On a re-attach, the existing wrapper must belong to the same activity. A different
        // activity fails this check with the retained-fragment message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");

        ensureContextInitialized();
        inject();
    }

    @Override
    public Context getContext() {
        // While there is no host context this returns null, as the platform does. Otherwise it
        // builds the wrapper lazily, so getContext works even before onAttach has initialized it.
        if(super.getContext() != null || contextChecked) {
            ensureContextInitialized();
            return baseContext;
        } else return null;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        ensureContextInitialized();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Clones the inflater around a Hilt context wrapper, so views inflated by this fragment
        // resolve injection against the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();

        // Wraps the default factory so Hilt view models are created with injection, while other
        // view models fall back to superFactory.
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    /**
     * Uses double-checked locking: the lock is taken only while componentManager is still null, so
     * concurrent callers create at most one manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. This method can be overridden by subclasses
     * to provide a different component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Runs once per instance. The component must implement FragmentInjector and this object
        // must be a ListExpandedFragment, or the casts throw ClassCastException. The flag is set
        // before the call, so the fragment counts as injected even if injectFragment throws.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ListExpandedFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
