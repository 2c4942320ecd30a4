/*
 * Supplies the dependency-injection plumbing for ExerciseHistoryFragment, which is a paged
 * fragment built on BaseEndlessFragment with its own view binding and presenter types. On attach,
 * it wraps the host context. It then casts the lazily built component to
 * ExerciseHistoryFragment_GeneratedInjector and injects the fragment once. getContext and
 * onGetLayoutInflater hand out context wrappers bound to this fragment, and the default ViewModel
 * factory is routed through Hilt. The component manager is created under a lock, while the wrapper
 * and the injected flag are plain fields set from the attach callbacks.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page;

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

import fitness.online.app.mvp.BaseEndlessFragment;
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract;

public abstract class Hilt_ExerciseHistoryFragment<Binding extends ViewBinding, T extends BaseEndlessFragmentContract.Presenter<?>> extends BaseEndlessFragment<Binding, T> implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied = false;

  /**
   * Built on first use by generatedComponent. It is volatile so that the unlocked null check sees
   * a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check under componentLock, so two threads racing past the first check still
        // create only one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    // Created once; later calls keep the first wrapper even if the base context differs.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored together with the wrapper, and read by getContext only when the base context is
      // null.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without a base context, hand out the wrapper only when the flag allows it.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so ViewModels requested by this fragment go through Hilt's
    // factory first.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // If a retained fragment is re-attached to another activity, the old wrapper points at the
    // previous activity and this check throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The flag is set before injecting, so a second attach callback for the same fragment skips
    // injection.
    if (!injected) {
      injected = true;
      ((ExerciseHistoryFragment_GeneratedInjector) generatedComponent()).injectExerciseHistoryFragment(
      (ExerciseHistoryFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ExerciseHistoryFragment_GeneratedInjector) generatedComponent()).injectExerciseHistoryFragment(
      (ExerciseHistoryFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of the inflater's context, so views inflated for this
    // fragment resolve through its component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
