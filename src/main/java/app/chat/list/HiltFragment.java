package app.chat.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragment.a_2;

import ug.b_2;
import ug.c_2;
import ug.d_2;

/**
 * Hilt base for ChatListFragment. It wraps the context and inflater for the fragment's component
 * and runs the entry point once.
 */
public abstract class HiltFragment extends BaseFragment implements b_2 {

    /**
     * Volatile together with the lock below gives safe double-checked creation. Readers outside
     * the lock see either null or a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean hasParentContext;

    private boolean injected = false;

    @Override
    public void E0(Activity activity) {
        super.E0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Accepts a repeat attach only if no wrapper exists yet or the existing wrapper belongs to
        // this activity.
        c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context F() {
        // After the base context is gone, null is returned unless the flag was set when the
        // wrapper was made.
        if (super.F() == null && !hasParentContext) {
            return null;
        }

        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Created only on the first call. The base context present then is the one the wrapper
            // keeps.
            componentContext = FragmentComponentManager.createContextWrapper(super.F(), this);
            hasParentContext = a_2.a(super.F());
        }
    }

    @Override
    public void F0(Context context) {
        // Safe to reach alongside E0, because the wrapper check and the injected flag make repeats
        // do nothing.
        super.F0(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater R0(Bundle savedInstanceState) {
        LayoutInflater local = super.R0(savedInstanceState);
        // The inflater is cloned around a fragment-bound wrapper, so inflated views resolve that
        // context.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public final Object e() {
        return getComponentManager().generatedComponent();
    }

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
            // Flag first, so a call that comes back in while the entry point runs is ignored.
            injected = true;

            // The component must implement ChatItemCallback, and d_2.a(this) must yield a
            // ChatListFragment, or the casts fail.
            ChatItemCallback hiltEntryPoint = (ChatItemCallback) e();
            hiltEntryPoint.onChange((ChatListFragment) d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory m() {
        return sg.a_2.b(this, super.m());
    }
}
