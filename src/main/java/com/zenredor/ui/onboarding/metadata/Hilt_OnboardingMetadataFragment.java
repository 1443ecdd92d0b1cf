/*
 * Gives an onboarding fragment Hilt injection. On attach it wraps the host context, creates its
 * FragmentComponentManager on demand and injects the subclass a single time through
 * OnboardingMetadataInjector. getContext returns the wrapper instead of the raw context, and
 * onGetLayoutInflater clones the inflater around a wrapper too. None of this per-instance state is
 * reset after it is first set.
 */
package com.zenredor.ui.onboarding.metadata;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragment.FragmentContextFix;

import injection.OnboardingMetadataInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingMetadataFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Flipped to true before injection, which makes a second attach callback's inject call a no-op.
   */
  private boolean injected = false;

  private boolean isHiltAvailable = false;
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_OnboardingMetadataFragment() {
    super();
  }

  private void ensureContextWrapper() {
    // Only the first call creates the wrapper and reads the context-fix flag; later calls reuse
    // both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltAvailable = FragmentContextFix.isContextFixEnabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The kept wrapper must resolve to the same activity as this attach; any other activity makes
    // the check fail.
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
    // Returns null only if there is no host context and the fix flag is false; when the flag is
    // true, the cached wrapper is returned even after detach.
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
    // Cloning the inflater around a fragment-wrapped context gives inflated views that context
    // instead of the plain host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile read avoids the lock after creation, and the recheck under the lock allows only
    // one manager.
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
      // The component is cast to OnboardingMetadataInjector, and this object to the subclass it
      // injects.
      injected = true;
      ((OnboardingMetadataInjector) generatedComponent()).inject(UnsafeCasts.<OnboardingMetadataFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
