/*
 * Injects the filter activity through its component exactly once and keeps a saved-state holder in
 * step with the activity lifecycle. The listener added in the constructor runs when the context
 * becomes available during super.onCreate, so fields are injected before the subclass's onCreate
 * body runs. generatedComponent and onCreate both go through activityComponentManager, so they
 * share one manager.
 */
package fitness.online.app.feature.handbook.ui.calories.filter;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of {@link HandbookProductFilterActivity}: a lazily created activity component, the
 * Hilt view model factory and a saved-state holder that lives from onCreate to onDestroy.
 */
public abstract class Hilt_HandbookProductFilterActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation in activityComponentManager hands other threads a
   * fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards against a second injection if the context-available callback fires again.
   */
  public boolean injected = false;

  public Hilt_HandbookProductFilterActivity() {
    super();
    // Injects once, when the context first becomes available during super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          ((HandbookProductFilterActivity_GeneratedInjector) generatedComponent()).injectHandbookProductFilterActivity((HandbookProductFilterActivity) Hilt_HandbookProductFilterActivity.this);
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  /**
   * Checks once without the lock and again inside it, so only one manager is ever created.
   */
  public final ActivityComponentManager activityComponentManager() {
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
    // Wraps the default factory so view models are built with the Hilt factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read after super.onCreate, by which point injection has already created the manager.
    savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
    // An invalid holder is given the default creation extras so saved-state handles can be built
    // from them.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers an onDestroy that runs without onCreate ever assigning the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
