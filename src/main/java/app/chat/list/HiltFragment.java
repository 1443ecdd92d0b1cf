/*
 * Base fragment that links a Dagger Hilt component to a ChatListFragment subclass. Either onAttach
 * overload wraps the base context a single time and then hands the fragment to the component's
 * ChatItemCallback.onChange, guarded by a flag. After that, getContext returns the wrapper,
 * inflated views get a wrapper of their own, and view model creation goes through the library's
 * factory. The component manager is created lazily under a lock and shared by generatedComponent
 * and inject.
 */
package app.chat.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Stays null until getComponentManager first runs. It is volatile because it is read without
     * holding componentLock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * The wrapped context built from the fragment's base context. Once set, it is never replaced.
     */
    private ContextWrapper componentContext;

    /**
     * True keeps getContext returning the wrapper after the fragment has lost its base context.
     */
    private boolean hasParentContext;

    /**
     * Guards inject, so that onChange reaches the component only once per fragment instance.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching to a different activity fails here, because the stored wrapper still points
        // at the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null is returned only while there is no base context and hasParentContext is false.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }

        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            // The wrapper and the flag are both taken from the current base context on the first
            // call; later calls leave them as they are.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // Safe to reach alongside onAttach(Activity), because the wrapper check and the injected flag make repeats
        // do nothing.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater's context, so views inflated through it
        // can look up this fragment's component.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * A first unlocked check keeps the common path lock-free; the check repeated inside the lock
     * keeps a second manager from being built.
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
     * Creates the component manager. This should only be called once in {@link #getComponentManager()}
     *
     * @return the component manager
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the Fragment if it hasn't been injected yet. Memoized to be called multiple times but inject only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;

            // The component must implement ChatItemCallback, and UnsafeCasts.unsafeCast(this) must yield a
            // ChatListFragment, or the casts fail.
            ChatItemCallback hiltEntryPoint = (ChatItemCallback) generatedComponent();
            // Injection is done through onChange, passing this fragment in as a ChatListFragment.
            hiltEntryPoint.onChange((ChatListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library wraps the fragment's default factory, so view models are created through its
        // factory with the default as the base.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
