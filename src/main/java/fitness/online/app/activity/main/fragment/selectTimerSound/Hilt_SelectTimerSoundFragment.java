/*
 * Prepares the timer sound fragment for injection. On first attach, it wraps the base context once
 * and injects the SelectTimerSoundFragment subclass via the object from generatedComponent(), cast
 * to SelectTimerSoundFragment_GeneratedInjector. getContext then answers with that wrapper, and
 * onGetLayoutInflater gives inflated views a wrapper tied to this fragment. View models are built
 * through DefaultViewModelFactories. Unlike its sibling bases, it passes no layout resource up in
 * its constructor.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound;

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

import fitness.online.app.mvp.BaseMaterialFragment;

/**
 * Base for SelectTimerSoundFragment. It wraps the context and injects the
 * fragment once when it is first attached.
 */
public abstract class Hilt_SelectTimerSoundFragment extends BaseMaterialFragment implements GeneratedComponentManager {
   /**
    * Kept once made by initComponentContext and handed out by getContext afterwards.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   /**
    * volatile, so the lock-free check in generatedComponent reads a completely built manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Read from FragmentGetContextFix with the wrapper; true lets getContext return the wrapper
    * even while the base context is null.
    */
   public boolean contextFixed;
   /**
    * Shared lock for the one-time creation of componentManager.
    */
   public final Object componentLock;
   /**
    * Turned on just before injecting, so later attaches and the second onAttach overload do not
    * inject again.
    */
   public boolean injected;

   public Hilt_SelectTimerSoundFragment() {
      // Uses BaseMaterialFragment's no-argument constructor, so no content layout id is set here.
      super();
      this.contextFixed = false;
      this.componentLock = new Object();
      this.injected = false;
   }

   /**
    * Does nothing once the wrapper exists; the first call wraps the base context as it is at that
    * moment.
    */
   public final void initComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null only when detached with the flag false; in every other case the wrapper is
      // returned, and made on first use.
      if (super.getContext() == null && !this.contextFixed) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Delegates to the superclass factory through DefaultViewModelFactories.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // A wrapper made for one activity makes a later attach to a different activity fail the
      // check below.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((SelectTimerSoundFragment_GeneratedInjector)this.generatedComponent()).inject((SelectTimerSoundFragment)this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      // The injected flag keeps this from repeating an injection already done by the Activity
      // overload.
      if (!this.injected) {
         this.injected = true;
         ((SelectTimerSoundFragment_GeneratedInjector)this.generatedComponent()).inject((SelectTimerSoundFragment)this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Wraps the inflater anew on every call, rather than reusing componentContext.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
