/*
 * `onCreate` runs the superclass first, which makes the context available and so triggers
 * `inject`. It then takes the `SavedStateHandleHolder` from the component manager and releases it
 * again in `onDestroy`. `getDefaultViewModelProviderFactory` wraps the superclass factory so that
 * ViewModels are built through the same component.
 */
package fitness.online.app.activity.workoutResults;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for WorkoutResultsActivity. The component is created lazily on first use and shared by
 * injection and the ViewModel factory; the activity is injected once, when its context becomes
 * available inside super.onCreate.
 */
public abstract class Hilt_WorkoutResultsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * `volatile` together with the double-checked lock in `componentManager` makes concurrent first
   * callers all see one manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Guards `inject`, so repeated context-available callbacks inject only once.
   */
  private boolean injected = false;

  public Hilt_WorkoutResultsActivity() {
    // Registered in the constructor so that the listener is in place before `onCreate` announces
    // the context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // One manager per activity instance; both `generatedComponent` and `onCreate` read
          // through it.
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call. The cast assumes the concrete class is
      // `WorkoutResultsActivity`.
      injected = true;
      ((WorkoutResultsActivity_GeneratedInjector) generatedComponent()).injectWorkoutResultsActivity((WorkoutResultsActivity) this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read after `super.onCreate`, by which point injection has already happened.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      // Only an invalid holder is given extras, here the activity's default ViewModel creation
      // extras.
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers an `onDestroy` that comes before `onCreate` set the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory takes over for ViewModels it knows and falls back to the superclass
    // factory for all others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
