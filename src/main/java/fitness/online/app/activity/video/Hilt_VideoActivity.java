/*
 * Gives VideoActivity its Dagger Hilt wiring through a lazily built ActivityComponentManager. The
 * manager is shared by a context-available listener and by onCreate. The listener looks the
 * component up once, which injects nothing because the injector interface is empty. onCreate takes
 * the SavedStateHandleHolder from the manager and fills in its extras when it reports invalid, and
 * onDestroy clears the holder. Default ViewModel creation goes through Hilt's activity factory.
 */
package fitness.online.app.activity.video;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import fitness.online.app.mvp.BaseMaterialActivity;

public abstract class Hilt_VideoActivity extends BaseMaterialActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile for the unlocked first null check in getActivityComponentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Keeps the listener body to the first available context only.
   */
  public boolean injected = false;

  public Hilt_VideoActivity() {
    super();
    // Registered in the constructor, so it is in place before any context becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          // The entry point declares no members; the casts only check the component and activity types.
          VideoActivity_GeneratedInjector injector = (VideoActivity_GeneratedInjector) generatedComponent();
          VideoActivity activity = (VideoActivity) Hilt_VideoActivity.this;
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager if needed, so whichever of the listener or onCreate asks first is the
    // one that builds it.
    return getActivityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept in a field so that onDestroy clears this same holder.
    savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      // Only an invalid holder gets the default creation extras; a valid one keeps the extras it
      // already has.
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The field is still null if onCreate never reached the assignment, and the clear is skipped
    // in that case.
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}
