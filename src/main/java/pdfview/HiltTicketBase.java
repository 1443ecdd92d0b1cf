/*
 * Wires Hilt injection into the PDF viewer fragment. It lazily builds one
 * FragmentComponentManager, wraps the host context for it, and on attach casts the generated
 * component to PdfViewerCallback and calls onAttached with this fragment cast to
 * PdfViewerFragment. Both onAttach overloads create the context wrapper first and inject second.
 * getContext and onGetLayoutInflater expose the wrapped context instead of the raw one.
 */
package pdfview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.base2.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltTicketBase extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private boolean isWrappedContext;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // A true value lets getContext keep returning the cached wrapper after the raw context
            // has become null.
            this.isWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before calling into the component, so repeated onAttach calls or re-entry during
            // onAttached do not inject twice.
            this.injected = true;
            ((PdfViewerCallback) generatedComponent()).onAttached((PdfViewerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A repeat attach must come from the activity the existing wrapper was built for; a
        // different activity fails checkState with the message below.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context rawContext) {
        super.onAttach(rawContext);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Null only when the raw context is null and the flag is false; in every other case the
        // wrapper is returned, built on demand.
        if (super.getContext() == null && !this.isWrappedContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // The cloned inflater carries a wrapper for this fragment, so layouts inflated for it use
        // that context, not the host's plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the outer read skips the lock once the manager is set, and
            // the inner read prevents a second manager from being created under contention.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is wrapped by Hilt's fragment factory, so default-created view
        // models can get injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
