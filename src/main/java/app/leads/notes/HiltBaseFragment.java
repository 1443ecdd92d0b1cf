package app.leads.notes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base2.BaseFragment;
import ug.c_2;

/**
 * Base for LeadNotesFragment that supplies a component-wrapped context and layout inflater and
 * injects the fragment on attach.
 */
public abstract class HiltBaseFragment extends BaseFragment
implements ug.b_2 {
    private ContextWrapper componentContext;
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    @Override
    public void E0(Activity activity) {
        super.E0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // componentContext is built only once, so attaching again to a different activity would
        // leave it wrapping the first one; this check rejects that case.
        c_2.c(contextWrapper == null || FragmentComponentManager.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
    @Override
    public Context F() {
        // Until the base class has a context, null is returned unless contextChecked was set by an
        // earlier initialization.
        if (super.F() == null && !this.contextChecked) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }
    @Override
    public void F0(Context context) {
        super.F0(context);
        this.initializeComponentContext();
        this.inject();
    }
    @Override
    public LayoutInflater R0(Bundle bundle) {
        LayoutInflater inflater = super.R0(bundle);
        return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
    }
    /**
     * Only the first call builds the wrapper; later calls keep it, which is what the attach check
     * compares against.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.b(super.F(), this);
            this.contextChecked = pg.a_2.a(super.F());
        }
    }
    @Override
    public final Object e() {
        return this.getComponentManager().e();
    }
    @Override
    public ViewModelProvider.Factory m() {
        return sg.a_2.b(this, super.m());
    }
    /**
     * Double-checked locking: componentManager is volatile, so a thread that skips the lock still
     * sees a fully built instance.
     */
    public final FragmentComponentManager getComponentManager() {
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

    /**
     * The flag keeps both attach overrides from injecting twice; nothing here resets it.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) e()).inject((LeadNotesFragment) ug.d_2.a(this));
        }
    }
}
