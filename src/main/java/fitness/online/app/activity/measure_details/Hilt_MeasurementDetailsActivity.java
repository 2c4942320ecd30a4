/*
 * Hilt base for the measurement-details activity. It builds the activity component on demand and
 * performs a single injection step when the context first becomes available. It installs Hilt's
 * ViewModel factory over the inherited one and manages a SavedStateHandleHolder across onCreate
 * and onDestroy. The listener from the constructor and onCreate share the component through
 * componentManager(), which creates the manager on whichever call comes first.
 */
package fitness.online.app.activity.measure_details;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import fitness.online.app.mvp.ActionBarVmActivity;

public abstract class Hilt_MeasurementDetailsActivity<VB extends ViewBinding> extends ActionBarVmActivity<VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the lock-guarded lazy creation in componentManager() is seen fully built by
   * readers that skip the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_MeasurementDetailsActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        if (!injected) {
          // Setting the flag first keeps this block from running twice on the same instance.
          injected = true;
          // The generated injector declares no members to inject; only the casts remain.
          MeasurementDetailsActivity_GeneratedInjector injector = (MeasurementDetailsActivity_GeneratedInjector) generatedComponent();
          MeasurementDetailsActivity activity = (MeasurementDetailsActivity) Hilt_MeasurementDetailsActivity.this;
        }
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking after creation; the inner check under the lock prevents a
    // second manager if two threads both saw null.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels are built from the component; requests for any other ViewModel fall through
    // to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder gets the activity's default creation extras; a valid one is left
    // untouched.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate never assigned the holder; the check avoids clearing a missing holder.
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}
