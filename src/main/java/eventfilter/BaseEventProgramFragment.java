/*
 * Wires Hilt injection into EventProgramFragment. On attach, the host context is wrapped in a
 * component context, and the fragment is injected exactly once through EventProgramEntryPoint. The
 * component manager is created lazily under a lock and then shared. getContext, the layout
 * inflater and the default ViewModel factory return Hilt-aware versions, so views and view models
 * reach the fragment's component. Either onAttach overload initializes the context before
 * injecting, and the injected flag makes later attaches skip injection.
 */
package eventfilter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base2.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseEventProgramFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created from the first attached context and kept for the fragment's lifetime; getContext
     * hands it out instead of the host context.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        final ContextWrapper wrapper = componentContext;
        // A null wrapper means the first attach; otherwise the wrapper's activity must be the one
        // now being attached, or this throws.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        initComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the getContext fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Creates the wrapper lazily if getContext is called before any onAttach set it.
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned around a Hilt wrapper, so inflated views see the component
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view models for this fragment, delegating to the superclass factory
        // otherwise.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The first null check avoids locking once the volatile field is set; the second prevents
        // two threads from both creating a manager.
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
     * Overridable hook, called at most once per fragment by getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment once. */
    protected void inject() {
        // Marking injected first keeps a second onAttach from injecting again; the explicit cast
        // requires this instance to be an EventProgramFragment.
        if (!injected) {
            injected = true;
            ((EventProgramEntryPoint) generatedComponent()).injectEventProgramFragment((EventProgramFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
