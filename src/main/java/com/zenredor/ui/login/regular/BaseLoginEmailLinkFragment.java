package com.zenredor.ui.login.regular;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f_2;

import di.LoginEmailLinkFragmentInjector;

/**
 * Injects LoginEmailLinkFragment once, on first attach, through the object from e().
 */
public abstract class BaseLoginEmailLinkFragment extends Fragment implements ug.b_2 {
  private ContextWrapper componentContext;
  private boolean disableGetContext;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  BaseLoginEmailLinkFragment() {
  }

  /**
   * The body runs only once per instance, and both fields come from the same super.getContext()
   * value.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContext = pg.a_2.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Holds on first attach, or when f_2.d of the stored wrapper is this same activity.
    ug.c_2.c(
        wrappedContext == null || f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null instead of wrapping a missing context.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  public final f_2 getComponentManager() {
    // volatile publishes the built manager to other threads, and the lock limits
    // createComponentManager to one call.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before the call, so no later attach injects again, even after a throw.
      injected = true;
      ((LoginEmailLinkFragmentInjector) e()).injectLoginEmailLinkFragment(
          (LoginEmailLinkFragment) ug.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return sg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
