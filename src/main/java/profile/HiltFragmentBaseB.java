/*
 * Hilt fragment base that creates its component lazily and injects the subclass a single time
 * during attach. Each onAttach overload wraps the host context via ensureContext, then calls
 * inject. inject hands this fragment, cast to ProfileEditFragment, to FragmentInjectorA.inject on
 * the component returned by componentManager. The wrapped context is what getContext and
 * onGetLayoutInflater return.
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

public abstract class HiltFragmentBaseB extends BaseFragment implements GeneratedComponentManager<Object> {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * Volatile, so a manager published under the lock is visible to the unlocked null check in
    * componentManager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * Reads super.getContext, since the overridden getContext calls back here and would loop; the
    * wrapper and the flag are set only once.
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
      // If a wrapper already exists, it must resolve to the activity being attached; a different
      // one makes the state check fail.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
    public Context getContext() {
      // Gives null before attach, and also after detach while the fix flag is false; with the flag
      // true, the previous wrapper keeps being returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureContext();
      return this.componentContext;
   }

   protected void inject() {
      // Reached from both attach overloads; the flag ensures the component injects this instance
      // only once.
      if (!this.injected) {
         this.injected = true;
         ((FragmentInjectorA)this.generatedComponent()).inject((ProfileEditFragment) UnsafeCasts.unsafeCast(this));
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
         // The second null check inside the lock keeps createComponentManager from running twice
         // when threads race.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
