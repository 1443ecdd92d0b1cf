/*
 * Hilt fragment base that builds a dependency component on demand and injects the fragment once,
 * at attach. Either onAttach overload wraps the host context through ensureContext and then calls
 * inject. inject passes this fragment, cast to ProfileIxleBexFragment, to IxleBexCallback.accept
 * on the component from componentManager. getContext and onGetLayoutInflater expose the wrapped
 * context.
 */
package profile;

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

public abstract class HiltFragmentBaseA extends BaseFragment implements GeneratedComponentManager<Object> {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * Volatile so that the unlocked check in componentManager sees a manager another thread has
    * published.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * Uses super.getContext because the overridden getContext calls this method and would recurse;
    * the wrapper and the flag are fixed on the first call.
    */
   private void ensureContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // A repeat attach is accepted only when the existing wrapper resolves to this same activity;
      // otherwise the state check fails.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
    public Context getContext() {
      // Returns null before attach, and also after detach unless the fix is disabled; when it is
      // disabled, the old wrapper is still returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureContext();
      return this.componentContext;
   }

   protected void inject() {
      // Both attach overloads reach here; the flag limits injection to one run per instance.
      if (!this.injected) {
         this.injected = true;
         ((IxleBexCallback)this.generatedComponent()).accept((ProfileIxleBexFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater flater = super.onGetLayoutInflater(savedInstanceState);
      return flater.cloneInContext(FragmentComponentManager.createContextWrapper(flater, this));
   }

   @Override
    public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         // With double-checked locking, createComponentManager runs at most once, even with
         // concurrent callers.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
