/*
 * Injects ShareOptionsFragment through Hilt on first attach and passes fragment_share_options to
 * the superclass as the layout. Attaching builds a context wrapper once and checks that a
 * re-attach comes from the same activity. It then injects through
 * ShareOptionsFragment_GeneratedInjector behind the injected flag. getContext, onGetLayoutInflater
 * and getDefaultViewModelProviderFactory route through Hilt, against a component built lazily
 * under componentLock.
 */
package fitness.online.app.activity.prileTec.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.R;
import fitness.online.app.mvp.BaseMaterialFragment;

public abstract class Hilt_ShareOptionsFragment extends BaseMaterialFragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Read once from isFragmentGetContextFixDisabled. A true value makes getContext return the
    * wrapper even when the superclass context is null.
    */
   public boolean contextFixEnabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   /**
    * Stays true once set; both onAttach overloads check it, so inject runs at most once per
    * instance.
    */
   public boolean injected;

   public Hilt_ShareOptionsFragment() {
      super(R.layout.fragment_share_options);
      this.contextFixEnabled = false;
      this.componentLock = new Object();
      this.injected = false;
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Before the first attach, super.getContext() is null and the flag is still false, so this
      // returns null instead of building a wrapper.
      if (super.getContext() == null && !this.contextFixEnabled) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // The first attach has no wrapper and passes. If the wrapper's activity differs from the one
      // passed now, checkState throws.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((ShareOptionsFragment_GeneratedInjector)this.generatedComponent()).inject((ShareOptionsFragment)this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Unlike the Activity overload, this one does no same-activity check before building the
      // wrapper and injecting.
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((ShareOptionsFragment_GeneratedInjector)this.generatedComponent()).inject((ShareOptionsFragment)this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // The unlocked first check skips the lock once the manager exists. The second check under
      // the lock stops two threads from both creating one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }
}
