/*
 * Wires HomeFeedFragment into a Hilt-generated component. On attach it wraps the host context and
 * then injects once through the component's FragmentInjector. getContext and the layout inflater
 * return wrappers tied to this fragment, so lookups made through them reach the component. The
 * component manager is created lazily and shared by generatedComponent and inject. ensureContext
 * must run before inject, and both onAttach overloads keep that order.
 */
package app.schedule;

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

public abstract class HiltHomeFeedFragment extends BaseFragment implements GeneratedComponentManager<Object> {

	private ContextWrapper contextWrapper;

	private boolean hasContextInjection;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	private boolean injected = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails when the fragment is attached again to an activity other than the one the existing
		// wrapper resolves to. A wrapper built for the old activity would otherwise be reused.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");
		ensureContext();
		inject();
	}

	// Hands out the component-aware wrapper instead of the raw host context
	@Override
	public Context getContext() {
		// When the fragment is detached, this returns null unless the flag read in ensureContext
		// allowed context injection. In that case the wrapper is still returned.
		if (super.getContext() == null && !hasContextInjection) {
			return null;
		}
		ensureContext();
		return contextWrapper;
	}

	private void ensureContext() {
		if (contextWrapper == null) {
			// The wrapper is built once and reused on later calls. The flag is read from the same
			// host context at that moment.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hasContextInjection = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this cloned inflater see the component-aware wrapper rather than
		// the plain host context.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}


	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory so that view models created for this fragment go through Hilt.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Uses double-checked locking on the volatile field, so concurrent callers still end up with a
	 * single manager instance.
	 */
	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Subclasses may override this to supply a different manager. getComponentManager calls it at
	 * most once per instance.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		// The flag makes injection happen only once, even when both onAttach overloads run for the
		// same attach.
		if (!injected) {
			injected = true;
			((FragmentInjector) generatedComponent()).inject((HomeFeedFragment) UnsafeCasts.unsafeCast(this));
		}
	}
}
