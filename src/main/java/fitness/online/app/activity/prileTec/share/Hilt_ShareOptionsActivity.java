/*
 * Supplies ShareOptionsActivity's Hilt wiring. The constructor registers a context-available
 * listener that injects the activity once. onCreate takes the SavedStateHandleHolder from the
 * lazily built ActivityComponentManager, and onDestroy clears it. View models are created through
 * Hilt's activity factory.
 */
package fitness.online.app.activity.prileTec.share;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import fitness.online.app.mvp.ActionBarVmActivity;

public abstract class Hilt_ShareOptionsActivity<VB extends ViewBinding> extends ActionBarVmActivity<VB> implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock;
   public boolean injected;
   public SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_ShareOptionsActivity() {
      this.componentLock = new Object();
      this.injected = false;
      // Registered in the constructor so injection runs as soon as the activity dispatches context
      // availability.
      this.addOnContextAvailableListener(new Hilt_ShareOptionsActivity$1(this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.savedStateHandleHolder = this.getActivityComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder is given the activity's default view model creation extras.
      if (this.savedStateHandleHolder.isInvalid()) {
         this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // Null until onCreate has assigned it; the check skips clear in that case.
      if (holder != null) {
         holder.clear();
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getActivityComponentManager().generatedComponent();
   }

   public final ActivityComponentManager getActivityComponentManager() {
      // Double-checked: the volatile field is read without the lock, and the lock lets only one
      // manager be created.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }
}
