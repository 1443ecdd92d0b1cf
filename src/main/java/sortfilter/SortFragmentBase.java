/*
 * Gives ListSortFragment its Hilt component and its one-time injection. On the first attach, the
 * fragment's context is wrapped and kept, and the fragment is injected through
 * SortCallback.accept. Later getContext calls, inflaters and the default ViewModel factory use
 * that wrapper or component. The component manager is created lazily under componentLock. A
 * repeated attach must come from the same activity, or the state check throws.
 */
package sortfilter;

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

/**
 * Base for ListSortFragment: wraps the fragment context for Hilt and injects the fragment once it
 * is attached.
 */
public abstract class SortFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * volatile so that the lock-free first read in getComponentManager never sees a half-built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject and may run in the same attach, so this flag makes
     * injection happen once.
     */
    private boolean injected = false;

    /**
     * Null until ensureComponentContext first runs. onAttach(Activity) treats null as a first
     * attach.
     */
    private ContextWrapper baseContext;
    private boolean hasHiltContext;

    /**
     * Only the first call with baseContext null does any work. The wrapper and flag set then are
     * kept, even if the fragment later gets another context.
     */
    private void ensureComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // super.onAttach has to run first, or super.getContext() would still be null when wrapped.
        super.onAttach(activity);
        ContextWrapper wrappedContext = baseContext;
        // The check passes on a first attach. After that, the activity found from the kept wrapper
        // must be the very one now attaching.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Without an attached context and without the context fix, there is nothing to wrap.
        boolean invalidFragment = super.getContext() == null && !hasHiltContext;
        // With no attached context, this returns null unless hasHiltContext is true.
        if (invalidFragment) {
            return null;
        }
        ensureComponentContext();
        return baseContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapped context, so views it inflates can reach this fragment's
        // component without changing super's inflater.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // super's factory is handed in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the {@link FragmentComponentManager} for this fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // The outer check avoids locking once the manager exists. The inner check makes sure only
        // one manager is made if threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new component manager. */
    protected FragmentComponentManager createComponentManager() {
        // getComponentManager calls this at most once per fragment. A subclass may override it to
        // supply another manager.
        return new FragmentComponentManager(this);
    }

    /** Hilt injects the Fragment if necessary. */
    protected void inject() {
        if (!injected) {
            // injected turns true before the call, so if injection throws, it is not retried.
            injected = true;
            // A component that is not a SortCallback makes this cast throw ClassCastException.
            SortCallback generatedInjector = (SortCallback) generatedComponent();
            // The explicit cast throws ClassCastException if the runtime instance is not a
            // ListSortFragment.
            ListSortFragment syncedFragment = (ListSortFragment) UnsafeCasts.unsafeCast(this);
            generatedInjector.accept(syncedFragment);
        }
    }
}
