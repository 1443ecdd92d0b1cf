/*
 * Adds Hilt injection on top of BaseFragment for FilterFragment. Both onAttach overloads first
 * build a cached context wrapper and then inject once through the generated component.
 * getComponentManager creates that component manager lazily under a lock. getContext and
 * onGetLayoutInflater hand out Hilt-wrapped contexts, and the default view-model factory is
 * wrapped by Hilt's fragment factory. injectOnce assumes the instance is a FilterFragment.
 */
package app.listfilter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {
   private ContextWrapper baseContext;
   private final Object componentLock = new Object();
   private volatile FragmentComponentManager componentManager;
   private boolean injected = false;
   /**
    * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
    * super.getContext() becomes null.
    */
   private boolean usesHiltContext;

   /**
    * Builds the wrapper only on the first call; later calls, including repeated attaches, reuse
    * it.
    */
   private void ensureBaseContext() {
      if (this.baseContext == null) {
         this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // The first attach passes because baseContext is still null. A later attach must come from
      // the activity the wrapper was built on, or checkState throws.
      if (this.baseContext != null && FragmentComponentManager.findActivity(this.baseContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureBaseContext();
      this.injectOnce();
   }

   @Override
   public Context getContext() {
      Context context;
      if (super.getContext() == null && !this.usesHiltContext) {
         context = null;
      } else {
         this.ensureBaseContext();
         context = this.baseContext;
      }

      return context;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureBaseContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated for this fragment get a context wrapper from FragmentComponentManager,
      // cloned onto the parent inflater.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Double-checked locking: the volatile field lets readers skip the lock once it is set. The
    * second null check inside the lock stops two threads from creating separate managers.
    */
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectOnce() {
      // The flag stops a second injection when both onAttach overloads run and each calls this
      // method.
      if (!this.injected) {
         this.injected = true;
         ((FilterFragmentInjector)this.generatedComponent()).injectFilterFragment((FilterFragment)UnsafeCasts.unsafeCast(this));
      }
   }
}
