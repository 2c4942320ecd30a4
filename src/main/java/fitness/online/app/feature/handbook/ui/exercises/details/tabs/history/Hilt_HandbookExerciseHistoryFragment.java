/*
 * Hooks HandbookExerciseHistoryFragment into Hilt injection directly on top of the androidx
 * Fragment. On first attach it creates a context wrapper and injects the subclass through a lazily
 * created component that later calls share. getContext and onGetLayoutInflater return that wrapper
 * in place of the host context. The cast during injection requires the subclass to be
 * HandbookExerciseHistoryFragment.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.R;

public abstract class Hilt_HandbookExerciseHistoryFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent publishes a complete manager to
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so both onAttach overloads together inject only once.
   */
  public boolean injected = false;

  public Hilt_HandbookExerciseHistoryFragment() {
    // The androidx Fragment constructor takes the layout that onCreateView inflates by default.
    super(R.layout.fragment_handbook_exercise_history);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  @Override
  public final Context getContext() {
    // Before the first attach contextFixed is false, so this returns null. Once it is set true,
    // the cached wrapper is returned even after detaching.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt, keeping the superclass factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
    this,
    super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
     // The wrapper is never reset, so attaching to a different activity fails here instead of
     // reusing the old one.
     Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookExerciseHistoryFragment_GeneratedInjector) generatedComponent()).inject(((HandbookExerciseHistoryFragment) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookExerciseHistoryFragment_GeneratedInjector) generatedComponent()).inject(((HandbookExerciseHistoryFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with the wrapped context so inflated views get a context bound to this
    // fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
