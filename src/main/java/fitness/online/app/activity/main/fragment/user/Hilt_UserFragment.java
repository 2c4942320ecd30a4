/*
 * Adds dependency-injection plumbing for the user screen on top of BaseEditAvatarFragment, keeping
 * its view binding and presenter type parameters open. The first attach wraps the host context and
 * lazily creates a FragmentComponentManager guarded by componentLock. It then injects the fragment
 * once through the component cast to UserFragment_GeneratedInjector. After attach, getContext and
 * onGetLayoutInflater supply the wrapper, and view models are built through
 * DefaultViewModelFactories.
 */
package fitness.online.app.activity.main.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.mvp.BaseEditAvatarFragment;
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract$Presenter;

import org.jetbrains.annotations.Nullable;

public abstract class Hilt_UserFragment<Binding extends ViewBinding, T extends BaseEditAvatarFragmentContract$Presenter<?>> extends BaseEditAvatarFragment<Binding, T> implements GeneratedComponentManager {
   /**
    * Created on first need by initComponentContext and kept even after detach, since nothing here
    * clears it.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   /**
    * Volatile so a reader that finds it non-null without taking the lock also sees a complete
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Read from FragmentGetContextFix when the wrapper is made; when true, getContext returns the
    * wrapper even with no raw context.
    */
   public boolean contextFixed;
   public final Object componentLock;
   /**
    * Marked true before inject runs, so later attaches through either onAttach overload skip it.
    */
   public boolean injected;

   /**
    * Unlike the settings screens, no layout resource is passed up; the superclass default
    * constructor is used.
    */
   public Hilt_UserFragment() {
      this.contextFixed = false;
      this.componentLock = new Object();
      this.injected = false;
   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         // Reads the flag from the same raw context that was just wrapped.
         this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager
      if (this.componentManager == null) {
         // Two threads racing here both pass the outer check, but the inner check lets only the
         // first create the manager.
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
      // Example: once detached, super.getContext() is null; if contextFixed is false the caller
      // gets null, otherwise it gets the wrapper saved at first attach.
      if (super.getContext() == null && !this.contextFixed) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public abstract void showAvatarClickMenu(long id, @Nullable String url);

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // On the first attach componentContext is null and the check passes. On a later one, the
      // activity behind the stored wrapper must be the same object as the new one, or checkState
      // throws.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((UserFragment_GeneratedInjector)this.generatedComponent()).inject((UserFragment)this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((UserFragment_GeneratedInjector)this.generatedComponent()).inject((UserFragment)this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated with this inflater receive the fragment's wrapper context rather than the
      // bare one.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
