/*
 * Connects a fragment to Hilt dependency injection. On attach it wraps the host context in a
 * component context, then injects once through the generated component, which is cast to
 * FragmentInjector. The component manager is created lazily under a lock and then shared.
 * getContext, the layout inflater and the default view model factory all go through that component
 * context or manager, so views and view models draw on the same component as the fragment.
 */
package app.leads.notes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base2.BaseFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends BaseFragment
implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to the same activity is allowed; attaching to a different activity while a
        // wrapper already exists throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
    @Override
    public Context getContext() {
        // Before attach the base context is null and contextChecked is still false, so null is
        // returned instead of building a wrapper around a null context.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the inflater's settings but inflates views with a component-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    /**
     * Runs its body at most once per fragment: the wrapper and the flag are set together and kept
     * from then on.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets other threads see the created manager
        // without taking the lock again.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Both onAttach overloads reach this method, and the flag turns the second call into a
        // no-op. The cast below requires the runtime instance to be a LeadNotesFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((LeadNotesFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
