/*
 * Base fragment that wraps its own context and its inflater's context with a Hilt
 * FragmentComponentManager, and injects itself when attached. initContextWrapper builds the
 * wrapper once from the host context and then reuses it. The component manager is also created
 * once, under a lock. inject runs at most once per instance: it casts the generated component to
 * FragmentComponentInjector and the fragment to SwitchEventFragment, so a subclass of any other
 * type fails with ClassCastException.
 */
package app.ui.switchevent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of a Hilt fragment: wraps its context with the fragment component and injects the
 * fragment when it is attached.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Stays null until initContextWrapper first runs with a host context.
   */
  @Nullable private ContextWrapper baseContext;
  /**
   * Taken from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
   * the host context is gone.
   */
  private boolean hasBaseContext;
  /**
   * Volatile so that the unlocked first read in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerField;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /** Instantiate a new HiltFragment. */
  HiltFragment() {}

  private void initContextWrapper() {
    if (baseContext == null) {
      // The wrapper is built only once, so a later attach keeps the first wrapper. The check in
      // onAttach(Activity) guards this.
      this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // Throws IllegalStateException when an existing wrapper belongs to a different activity than
    // the one now attaching.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public Context getContext() {
    // Returns null when the host context is gone, unless hasBaseContext is set.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapper gives inflated views the wrapped context as well.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller builds the manager, and later calls skip the
    // lock.
    if (componentManagerField == null) {
      synchronized (componentLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failed injection is not retried on a later attach.
      injected = true;
      ((FragmentComponentInjector) generatedComponent()).inject((SwitchEventFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default factory from the superclass and falls back to it.
    return DefaultViewModelFactories.getFragmentFactory(
        /* component= */ this,
        super.getDefaultViewModelProviderFactory());
  }
}
