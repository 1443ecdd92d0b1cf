/*
 * Base fragment that links a Dagger Hilt component to a ChatFragment subclass. On attach, it wraps
 * the host context once and injects the fragment through ChatInjector, at most once. getContext
 * and the layout inflater then hand out context wrappers tied to this fragment, and view models
 * get their factory from the library. The component manager is built lazily on first use and is
 * the shared state that generatedComponent, inject and the inflater path all reach.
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

public abstract class ChatHiltFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built on first use under componentLock. It is volatile so that a thread reading it outside
     * the lock sees the manager fully created.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Created once by ensureContext, then handed out by getContext in place of the base context.
     */
    private ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    private boolean hasParentContext;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise the
        // check fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no base context, null is returned unless hasParentContext asks to keep serving the
        // wrapper.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }

        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Both values come from the base context seen on the first call only; later attaches
            // reuse them.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // ensureContext and inject each act at most once, so running them here and in onAttach(Activity) does no
        // harm.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's own context, so views inflated for this fragment can
        // reach its component.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * second read stops two threads from both creating one.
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

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach call skips this block.
            injected = true;
            ChatInjector hiltEntryPoint = (ChatInjector) generatedComponent();
            // The cast fails unless UnsafeCasts.unsafeCast(this) yields a ChatFragment.
            hiltEntryPoint.inject((ChatFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory is passed in as the base that the library's factory
        // builds on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
