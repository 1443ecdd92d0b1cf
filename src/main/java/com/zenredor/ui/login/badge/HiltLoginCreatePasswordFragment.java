/*
 * Connects the create-password fragment to Hilt dependency injection. A context wrapper built on
 * first attach carries the fragment component. Fields are then injected once through a
 * FragmentComponentManager that is created lazily under a lock. getContext, the layout inflater
 * and the default ViewModel factory are all routed through that wrapper or Hilt's factory, so
 * objects built from them see the same component.
 */
package com.zenredor.ui.login.badge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.login.visit.LoginCreatePasswordVisitor;

public abstract class HiltLoginCreatePasswordFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * This is created on first attach and reused afterwards. It stays non-null even once the
     * fragment detaches.
     */
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the cached wrapper even though the underlying fragment context
     * is null.
     */
    private boolean isContextAvailable;
    /**
     * The field is volatile and guarded by componentManagerLock, so concurrent first calls still
     * publish exactly one manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * The flag stays true after the first injection, which makes repeated onAttach calls harmless.
     */
    private boolean injected = false;

    HiltLoginCreatePasswordFragment() {
    }

    private void initContextWrapper() {
        // Later calls leave the first wrapper in place. A reattach therefore cannot silently
        // switch activities, and onAttach checks for that.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // checkState throws IllegalStateException if the retained wrapper belongs to a different
        // activity from the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // The fragment is detached and the flag does not allow the old wrapper, so callers get
        // null, just as a plain fragment would return.
        if (super.getContext() == null && !this.isContextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context tied to this fragment's component, not only the
        // activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The first check avoids locking once the manager exists. The second, inside the lock,
        // stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager. It is called at most once per
     * fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injection, so re-entering through another attach callback does
        // not repeat the visit.
        if (!this.injected) {
            this.injected = true;
            ((LoginCreatePasswordVisitor) generatedComponent()).visitCreatePassword((LoginCreatePasswordFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which remains as the fallback it is given.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
