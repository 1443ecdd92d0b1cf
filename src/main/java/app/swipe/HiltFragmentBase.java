package app.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base2.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Base of the swipe fragment that connects it to its dependency component. */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper baseContext;

  private boolean isGlobalContext;

  /**
   * Volatile so the unlocked read in getComponentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  public HiltFragmentBase() {
    super();
  }

  /** Creates the component manager on first use; override {@link #createComponentManager()} instead. */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked: the outer test skips the lock once set, the inner one stops two threads each
    // creating a manager.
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
   * Creates a new component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment at most once.
   */
  protected void injectOnce() {
    // The flag is set before injecting and never cleared, so whichever onAttach overload runs first
    // injects and the other does nothing.
    if (!injected) {
      injected = true;
      ((SwipeComponentInjector) generatedComponent()).inject((SwipeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Wraps the base context the first time it is needed.
   */
  private void ensureContext() {
    if (baseContext == null) {
      // isGlobalContext stays false until this first wrap, so getContext() returns null while super.getContext() is
      // null and nothing was wrapped yet.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isGlobalContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    final  ContextWrapper wrapper = baseContext;
    // On the first call baseContext is null and the check passes; later calls must bring the same
    // activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null  &&  !isGlobalContext) {
      return null;
    }

    ensureContext();
    return baseContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the parent's inflater unchanged and returns a new one.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * A fragment instance is injected only once in its lifetime.
   */
  private boolean injected = false;
}
