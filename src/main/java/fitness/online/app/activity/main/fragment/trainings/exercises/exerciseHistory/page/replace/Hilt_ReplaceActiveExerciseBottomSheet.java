/*
 * Provides the dependency-injection hooks for ReplaceActiveExerciseBottomSheet on top of
 * BaseBottomSheetDialogFragment. Both onAttach overloads first build a context wrapper for the
 * sheet and then call inject, which marks the sheet as injected once and resolves the component.
 * getContext returns that wrapper, onGetLayoutInflater clones the inflater around a fresh wrapper,
 * and ViewModels use Hilt's default factory. The component manager is created lazily under
 * componentManagerLock; the other fields are plain and written during attach.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace;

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

import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment;

public abstract class Hilt_ReplaceActiveExerciseBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied = false;

  public boolean injected = false;

  /**
   * Published through volatile so that the double-checked creation in generatedComponent hands
   * every thread a complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock because another thread may have created the manager after the
        // first null test.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory serves as the fallback inside Hilt's fragment factory for this
    // sheet's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    // The wrapper is built only on the first call; a null check keeps later attach cycles on the
    // same wrapper.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured at the same moment as the wrapper, so getContext can decide what to return once
      // the base context is gone.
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
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Rejects re-attachment to a different activity than the one the existing wrapper belongs to;
    // on the first attach the wrapper is null and the check passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Called from both overloads; the injected flag inside inject keeps the work to a single run.
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * The flag flips to true before the component is resolved, so any repeated attach returns
   * immediately.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      // The injector has no members for this sheet, so nothing is called on it.
      ReplaceActiveExerciseBottomSheet_GeneratedInjector injector = (ReplaceActiveExerciseBottomSheet_GeneratedInjector) generatedComponent();
      ReplaceActiveExerciseBottomSheet sheet = (ReplaceActiveExerciseBottomSheet) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call builds a new wrapper from the inflater's own context, unlike getContext, which
    // reuses the stored one.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
