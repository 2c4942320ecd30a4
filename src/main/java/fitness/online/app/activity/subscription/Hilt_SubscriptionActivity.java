/*
 * Base activity, extending AppCompatActivity directly, whose constructor adds the injection
 * listener. A lazily created ActivityComponentManager supplies both the component for injection
 * and the saved-state holder. onCreate fetches that holder and gives it the default creation
 * extras if it is invalid, and onDestroy clears it. Default ViewModel creation goes through Hilt's
 * activity factory, which wraps the superclass factory.
 */
package fitness.online.app.activity.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SubscriptionActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
  /**
   * volatile, paired with the lock below, so the lazily created manager is published safely across
   * threads.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Shared with the context listener, which checks and sets it.
   */
  public boolean injected = false;

  public Hilt_SubscriptionActivity() {
    addOnContextAvailableListener(new Hilt_SubscriptionActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Lock-free fast path once the manager exists; the inner check prevents two managers from
    // being created under a race.
    if (componentManager == null) {
      synchronized (componentLock) {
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
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid, so a holder that is still valid
    // keeps its existing extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Guards against onDestroy running when onCreate never assigned the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
