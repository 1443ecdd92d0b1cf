/*
 * Adds Hilt injection to an onboarding fragment. When the fragment attaches, it wraps the host
 * context, lazily builds a FragmentComponentManager and injects the subclass once through
 * OnboardingIxleBexInjector. getContext and onGetLayoutInflater hand out the wrapped context, so
 * fragment code and inflated views see it. The wrapper, the injected flag and the component
 * manager are each set on first use and never cleared.
 */
package com.zenredor.ui.onboarding.ixleBex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragment.FragmentContextFix;

import ixlebex.OnboardingIxleBexInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingIxleBexFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Set before the injector runs, so repeated or overlapping attach callbacks inject at most once.
   */
  private boolean injected = false;

  private boolean isHiltAvailable = false;
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_OnboardingIxleBexFragment() {
    super();
  }

  private void ensureContextWrapper() {
    // The body runs only once, so the wrapper and the flag keep the first attach's context for the
    // fragment's life.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltAvailable = FragmentContextFix.isContextFixEnabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A re-attach must come from the activity that the kept wrapper belongs to; otherwise the
    // check fails with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Returns the fragment's context wrapped for injection.
   */
  @Override
  public Context getContext() {
    // With no host context, null is returned only when the context fix is off; otherwise the
    // wrapper from an earlier attach comes back.
    if (super.getContext() == null && !isHiltAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on the volatile field stops concurrent first calls from creating two
    // managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void inject() {
    if (!injected) {
      // The component is cast to the injector, which fills in the OnboardingIxleBexFragment
      // subclass.
      injected = true;
      ((OnboardingIxleBexInjector) generatedComponent()).inject(UnsafeCasts.<OnboardingIxleBexFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
