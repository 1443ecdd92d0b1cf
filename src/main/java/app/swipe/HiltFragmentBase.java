package app.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.f_2;

import app.ui.base2.BaseFragment;

import ug.d_2;

/** Base of the swipe fragment that connects it to its dependency component. */
public abstract class HiltFragmentBase extends BaseFragment implements ug.b_2 {
  private ContextWrapper baseContext;

  private boolean isGlobalContext;

  /**
   * Volatile so the unlocked read in getComponentManager never sees a partly built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  public HiltFragmentBase() {
    super();
  }

  /** Creates the component manager on first use; override {@link #createComponentManager()} instead. */
  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment at most once.
   */
  protected void injectOnce() {
    // The flag is set before injecting and never cleared, so whichever of E0 or F0 runs first
    // injects and the other does nothing.
    if (!injected) {
      injected = true;
      ((SwipeComponentInjector) e()).inject((SwipeFragment) d_2.a(this));
    }
  }

  /**
   * Wraps the base context the first time it is needed.
   */
  private void ensureContext() {
    if (baseContext == null) {
      // isGlobalContext stays false until this first wrap, so F() returns null while super.F() is
      // null and nothing was wrapped yet.
      baseContext = f_2.b(super.F(), this);
      isGlobalContext = pg.a_2.a(super.F());
    }
  }

  @Override
  public void E0(Activity activity) {
    super.E0(activity);
    // The fragment must not be attached again to a different activity.
    final  ContextWrapper wrapper = baseContext;
    // On the first call baseContext is null and the check passes; later calls must bring the same
    // activity.
    ug.c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public Context F() {
    if (super.F() == null  &&  !isGlobalContext) {
      return null;
    }

    ensureContext();
    return baseContext;
  }

  @Override
  public void F0(Context context) {
    super.F0(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater R0(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.R0(savedInstanceState);
    // cloneInContext leaves the parent's inflater unchanged and returns a new one.
    return superLayoutInflater.cloneInContext(f_2.c(superLayoutInflater, this));
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  @Override
  public d1_2.b_2 m() {
    return sg.a_2.b(this, super.m());
  }

  /**
   * A fragment instance is injected only once in its lifetime.
   */
  private boolean injected = false;
}
