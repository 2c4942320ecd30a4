/*
 * Gives a fragment laid out from fragment_handbook_exercise_list Hilt injection and a wrapped
 * context. On attach it builds the context wrapper once and gets the component from a lazily
 * created FragmentComponentManager. It casts that component to
 * HandbookExerciseListFragment_GeneratedInjector and injects the fragment, guarded by the injected
 * flag. getContext and onGetLayoutInflater then expose the wrapper, and ViewModel lookups go
 * through Hilt's fragment factory. Both casts fail unless the concrete class is
 * HandbookExerciseListFragment.
 */
package fitness.online.app.feature.handbook.ui.exercises.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.mvp.BaseMaterialFragment;

public abstract class Hilt_HandbookExerciseListFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_HandbookExerciseListFragment() {
    super(fitness.online.app.R.layout.fragment_handbook_exercise_list);
    contextFixApplied = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check stops two threads from each creating a manager.
    if (componentManager  == null) {
      synchronized (componentLock) {
        if (componentManager  == null) {
          componentManager  = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager .generatedComponent();
  }

  public final void initContextWrapper() {
    // The first call builds the wrapper and reads the flag; later calls keep both unchanged.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context, as after detach, this returns null unless the flag read at first
    // attach is true, in which case the old wrapper is returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, because the existing wrapper was set up for
    // the first one.
    Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      // Set before inject so that the other onAttach overload, or a later attach, does not inject
      // again.
      injected = true;
      HandbookExerciseListFragment_GeneratedInjector injector = (HandbookExerciseListFragment_GeneratedInjector) this.generatedComponent();
      HandbookExerciseListFragment fragment = (HandbookExerciseListFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      HandbookExerciseListFragment_GeneratedInjector injector = (HandbookExerciseListFragment_GeneratedInjector) this.generatedComponent();
      HandbookExerciseListFragment fragment = (HandbookExerciseListFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the cloned inflater see the fragment's wrapped context instead of the
    // inflater's own context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
