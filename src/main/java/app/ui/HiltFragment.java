/*
 * Connects a fragment to its dependency injection component. On attach, it lazily wraps the base
 * context in a component-aware wrapper and then injects the fragment, cast to MoreFragment, at
 * most once. getContext and the layout inflater both hand out that wrapper rather than the raw
 * context. The component manager is created lazily with double-checked locking, and
 * generatedComponent reads it. The default view model factory is routed through the component as
 * well.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.base2.BaseFragment;

/**
 * Base class that connects {@link MoreFragment} to its Hilt component.
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

  /**
   * Built once from the base context and reused across reattachments; hiltParentFlag records
   * whether the getContext fix is disabled for that context.
   */
  private ContextWrapper contextWrapper;

  private boolean hiltParentFlag;

  /**
   * Only the first call does any work, which is why both onAttach overloads can call it safely.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltParentFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment attached again must stay with the same activity.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // Without a base context, return null unless the flag is set.
    if (super.getContext() == null && !hiltParentFlag) {
      return null;
    }

    // Once a base context exists, the wrapper is created on demand, so callers never get the bare
    // context.
    ensureContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

    // The inflater is cloned into a component wrapper, so views inflated through it can reach this
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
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
   * volatile, so a thread that sees a non-null value also sees a fully built manager under the
   * double-checked lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  public final FragmentComponentManager getComponentManager() {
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

  /**
   * Both onAttach overloads call injectOnce, and a fragment can be attached again, so this flag
   * limits injection to the first call.
   */
  private boolean injected = false;

  /**
   * Injects this fragment once through its generated component.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so an injection that throws is not retried on a later
      // attach.
      injected = true;
      ((FragmentInjector) generatedComponent()).injectMoreFragment((MoreFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
