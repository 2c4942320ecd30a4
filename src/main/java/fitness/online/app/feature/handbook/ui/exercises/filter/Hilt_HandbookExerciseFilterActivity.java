/*
 * Base for the exercise filter activity. It creates its dependency component on first use and
 * registers a listener that runs injection bookkeeping once a context exists. It also manages a
 * saved-state holder for view models from onCreate to onDestroy. The component manager is built
 * lazily under a lock, and the holder it hands out gets default creation extras while invalid and
 * is cleared on destroy.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import fitness.online.app.mvp.BaseMaterialActivity;

public abstract class Hilt_HandbookExerciseFilterActivity extends BaseMaterialActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    /**
     * Final and assigned in the constructor, so it exists before any call to
     * activityComponentManager.
     */
    public final Object componentManagerLock;
	public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        return this.activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked: the volatile field allows a lock-free fast path, and the inner check
        // stops two threads from building two managers.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.savedStateHandleHolder = this.activityComponentManager().getSavedStateHandleHolder();
        // A holder still invalid after super.onCreate is given this activity's default view model
        // creation extras.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is assigned only in onCreate, so the check covers a destroy when none was
        // ever set.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public Hilt_HandbookExerciseFilterActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering in the constructor puts the listener in place before the activity's context
        // is dispatched.
        this.addOnContextAvailableListener(new Hilt_HandbookExerciseFilterActivity$1(this));
    }
}
