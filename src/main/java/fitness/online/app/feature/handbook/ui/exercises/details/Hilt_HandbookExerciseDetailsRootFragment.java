/*
 * Connects HandbookExerciseDetailsRootFragment to Hilt injection. The first attach creates a
 * context wrapper and injects the subclass through a component that generatedComponent builds
 * lazily and then reuses. getContext and onGetLayoutInflater expose that wrapper instead of the
 * raw host context. Only HandbookExerciseDetailsRootFragment may extend this class, because
 * injection casts this to it.
 */
package fitness.online.app.feature.handbook.ui.exercises.details;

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

import fitness.online.app.R;
import fitness.online.app.mvp.BaseMaterialFragment;

public abstract class Hilt_HandbookExerciseDetailsRootFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  /**
   * Volatile so that threads passing the unsynchronized null check in generatedComponent see a
   * fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Raised before injecting, so a repeat attach, through either onAttach overload, skips
   * injection.
   */
  public boolean injected = false;

  public Hilt_HandbookExerciseDetailsRootFragment() {
    super(R.layout.fragment_handbook_exercise_details_root);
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
    // Runs only once, so every later attach and getContext call shares the first wrapper.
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
    // contextFixed is false until the first attach, so a detached fragment returns null here. Once
    // initContextWrapper sets it true, the cached wrapper keeps being returned with no host
    // context.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt create injected ViewModels and defers to the superclass factory for all others.
    return DefaultViewModelFactories.getFragmentFactory(
    this,
    super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
     // Since the cached wrapper outlives detaching, attaching to another activity would keep the
     // old one; this check throws instead.
     Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookExerciseDetailsRootFragment_GeneratedInjector) generatedComponent()).inject(((HandbookExerciseDetailsRootFragment) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookExerciseDetailsRootFragment_GeneratedInjector) generatedComponent()).inject(((HandbookExerciseDetailsRootFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater's context so views inflated here receive a context bound to this
    // fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
