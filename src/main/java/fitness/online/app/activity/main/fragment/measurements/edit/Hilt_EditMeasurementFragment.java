/*
 * Ties a BaseMaterialFragment to dependency injection. The constructor passes the fragment's
 * layout up, and the first onAttach builds one context wrapper and injects the subclass through a
 * component made lazily by generatedComponent. getContext and onGetLayoutInflater hand out that
 * wrapper, and view models come from a factory layered over the default one.
 */
package fitness.online.app.activity.main.fragment.measurements.edit;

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

public abstract class Hilt_EditMeasurementFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set only when the wrapper is first built; when true, getContext keeps returning that wrapper
   * even after the host context is gone.
   */
  public boolean contextFixApplied = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_EditMeasurementFragment() {
    super(fitness.online.app.R.layout.fragment_create_or_edit_measurement);
  }

  @Override
  public final Context getContext() {
    // Example: once detached, super.getContext() is null, so this returns null unless
    // contextFixApplied was set, in which case the wrapper built during attach comes back.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Fails if an earlier attach built the wrapper for another activity, because the existing
    // wrapper and injected objects would still point at that activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // Marked before injecting, so when both onAttach overloads run for one attach, only the
      // first one injects.
      injected = true;
      ((EditMeasurementFragment_GeneratedInjector) generatedComponent()).inject((EditMeasurementFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((EditMeasurementFragment_GeneratedInjector) generatedComponent()).inject((EditMeasurementFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // locked re-check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Layers over the superclass factory so that view models with injected dependencies can be
    // built from this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
