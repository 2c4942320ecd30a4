/*
 * Injects PrileTecFragment through Hilt on its first attach and gives the fragment a Hilt context
 * wrapper. Both onAttach overloads build the wrapper first. Guarded by the injected flag, they
 * then cast the lazily built component to PrileTecFragment_GeneratedInjector and call inject.
 * getContext and onGetLayoutInflater hand out wrappers, so views inflated here resolve against
 * this fragment's component. getDefaultViewModelProviderFactory sends view model creation through
 * Hilt's fragment factory.
 */
package fitness.online.app.activity.prileTec.result;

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

/**
 * Base that wires Hilt injection into the fragment. The layout is fixed to
 * fragment_prile_tec through the superclass constructor.
 */
public abstract class Hilt_PrileTecFragment extends BaseMaterialFragment implements GeneratedComponentManager {
   /**
    * Built once in ensureContextWrapper and then reused; getContext returns it in place of the
    * superclass context.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Holds the result of isFragmentGetContextFixDisabled. When true, getContext keeps returning
    * the wrapper after the superclass context has become null.
    */
   public boolean contextFixEnabled;
   /**
    * Volatile so the unlocked null check in generatedComponent sees a fully built manager created
    * on another thread.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   public boolean injected;

   public Hilt_PrileTecFragment() {
      super(R.layout.fragment_prile_tec);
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
      // Example: after detach, super.getContext() is null. With the flag false this returns null;
      // with it true, the earlier wrapper is returned.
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
      // A null wrapper means a first attach, which passes. A later attach must find the same
      // activity behind the wrapper, or checkState throws.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // The flag is set before inject, so a second attach through either overload does not inject
      // again.
      if (!this.injected) {
         this.injected = true;
         ((PrileTecFragment_GeneratedInjector)this.generatedComponent()).inject((PrileTecFragment)this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((PrileTecFragment_GeneratedInjector)this.generatedComponent()).inject((PrileTecFragment)this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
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
