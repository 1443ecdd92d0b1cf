/*
 * Hilt base for BelvaVoFragment: it wraps the context and layout inflater in Hilt context
 * wrappers, builds one FragmentComponentManager lazily, and injects the fragment on attach. Both
 * onAttach overloads call initContext before injectIfNeeded, so the wrapper exists before
 * injection, and the injected flag limits injection to once per instance. The default view model
 * factory is wrapped by Hilt, and ViewModelFactoryProvider hands that factory to the view model
 * lazy.
 */
package belvavo;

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
 * Base that builds a Hilt context wrapper and injects the concrete BelvaVoFragment once it
 * attaches.
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the first attached context and never cleared, so any later attach must come from
     * the same activity.
     */
    private ContextWrapper baseContext;

    /**
     * Read by getContext to decide whether to hand out the wrapper while no context is attached.
     */
    private boolean hasFallbackContext;

    /**
     * The volatile field together with componentLock gives double-checked creation, so readers
     * outside the lock see a fully set reference.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call injectIfNeeded; this flag keeps injection to the first call.
     */
    private boolean injected = false;

    private void initContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // A reused wrapper must belong to the activity now attaching; otherwise checkState throws
        // with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Without an attached context the wrapper is only handed out when the fallback applies.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        initContext();
        return baseContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // cloneInContext makes views inflated for this fragment see the Hilt wrapper as their
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The generated component is cast to BelvaVoFragmentInjector, and injection runs
            // during onAttach, before onCreateView.
            BelvaVoFragmentInjector injector = (BelvaVoFragmentInjector) generatedComponent();
            injector.inject((BelvaVoFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
