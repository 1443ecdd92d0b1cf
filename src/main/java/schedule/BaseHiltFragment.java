/*
 * Gives a fragment dependency injection through a component manager that is created on first use.
 * Both onAttach overloads build one context wrapper for this fragment and then inject it, at most
 * once per instance. getContext and onGetLayoutInflater hand out wrappers tied to this fragment.
 * The default view-model factory is routed through the injection library so injected view models
 * can be built.
 */
package schedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base2.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {

  // Created once, on first use, by #getComponentManager().
  private volatile FragmentComponentManager componentManager;

  // Used to ensure that only one thread creates the component manager.
  private final Object componentManagerLock = new Object();

  // Context wrapper handed out by #getContext(), created on first attach.
  private ContextWrapper baseContext;

  /**
   * When set, {@link #getContext()} returns the wrapped context even while the base context is
   * null.
   */
  private boolean baseContextChecked;

  /**
   * Set before the injection call, so a second onAttach or a re-entrant call never injects again;
   * nothing resets it.
   */
  private boolean injected = false;

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void initContextWrapper() {
    // Runs only while no wrapper exists; later calls keep the first one, so getContext returns the
    // same object for this instance's lifetime.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // Rejects attaching to a different activity: if a wrapper already exists, its activity must be
    // the one passed now.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag unset, this returns null instead of building a wrapper.
    if (super.getContext() == null && !baseContextChecked) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapper tied to this fragment makes views inflated for it
    // resolve their context through that wrapper.
    return superInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  /**
   * Injects this fragment if this has not yet been injected.
   */
  protected void injectIfNeeded() {
    // The cast means the generated component can inject only a ScheduleFragment.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectScheduleFragment(((ScheduleFragment) UnsafeCasts.unsafeCast(this)));
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to the library's fragment factory, which is then used for
    // default view-model creation.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
