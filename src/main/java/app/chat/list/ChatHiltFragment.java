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
 * Hilt base for ChatFragment. It supplies a component-backed context and inflater, and injects the
 * fragment at most once.
 */
public abstract class ChatHiltFragment extends BaseFragment implements b_2 {

    /**
     * Volatile so a thread that skips the lock in getComponentManager never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean hasParentContext;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * A repeat attach passes the check only when no wrapper exists yet or the wrapper's activity
     * is this same activity.
     */
    @Override
    public void E0(Activity activity) {
        super.E0(activity);
        ContextWrapper contextWrapper = componentContext;
        c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context F() {
        // With no base context and the flag unset, no context is reported and no wrapper is built.
        if (super.F() == null && !hasParentContext) {
            return null;
        }

        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Built once from the first base context. Later attaches keep reusing this wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.F(), this);
            hasParentContext = a_2.a(super.F());
        }
    }

    @Override
    public void F0(Context context) {
        // ensureContext and inject each act at most once, so running them here and in E0 does no
        // harm.
        super.F0(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater R0(Bundle savedInstanceState) {
        LayoutInflater local = super.R0(savedInstanceState);
        // Views inflated through the returned inflater get this fragment's wrapped context, not
        // the bare base context.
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

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call during injection cannot inject a second
            // time.
            injected = true;
            ChatInjector hiltEntryPoint = (ChatInjector) e();
            // The cast fails unless d_2.a(this) yields a ChatFragment.
            hiltEntryPoint.inject((ChatFragment) d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory m() {
        return sg.a_2.b(this, super.m());
    }
}
