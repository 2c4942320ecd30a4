/*
 * Adds injection to the measurement details fragment, which extends HasButtonFragment with its
 * view binding. When the fragment first attaches, the base context is wrapped and kept, and the
 * subclass is injected through the object from generatedComponent(), cast to
 * MeasurementDetailsFragment_GeneratedInjector. getContext returns that kept wrapper,
 * onGetLayoutInflater wraps the inflater anew on each call, and view models come through
 * DefaultViewModelFactories. The component manager is created lazily under a lock.
 */
package fitness.online.app.activity.main.fragment.measurements.details;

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

import fitness.online.app.databinding.FragmentMeasurementDetailsBinding;

/**
 * Base class for MeasurementDetailsFragment. It supplies fragment_measurement_details as the layout and
 * injects the fragment once, on its first attach.
 */
public abstract class Hilt_MeasurementDetailsFragment extends HasButtonFragment<FragmentMeasurementDetailsBinding> implements GeneratedComponentManager {
  /**
   * volatile, so a thread that sees it non-null outside the lock also sees it fully constructed.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Built lazily by ensureContextWrapper; stays set for the life of the instance.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Mirrors the FragmentGetContextFix flag; true keeps getContext from returning null while the
   * wrapper exists.
   */
  public boolean contextFixApplied = false;

  public final Object componentLock = new Object();

  /**
   * Set before inject is called, limiting injection to one run per instance.
   */
  public boolean injected = false;

  public Hilt_MeasurementDetailsFragment() {
    // Hands fragment_measurement_details up through HasButtonFragment to BaseMaterialFragment.
    super(fitness.online.app.R.layout.fragment_measurement_details);
  }

  @Override
  public final Context getContext() {
    // While detached with the flag false this yields null; otherwise it yields the wrapper,
    // creating it first if needed.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Wraps the current base context, so calling this before attach would wrap whatever
      // super.getContext() holds then.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Fails if a wrapper from an earlier attach belongs to another activity than the one now
    // attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((MeasurementDetailsFragment_GeneratedInjector) generatedComponent()).inject((MeasurementDetailsFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Skipped when the other overload has already injected during this attach or an earlier one.
    if (!injected) {
      injected = true;
      ((MeasurementDetailsFragment_GeneratedInjector) generatedComponent()).inject((MeasurementDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is wrapped anew, so views inflated here get a context bound to this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The lock stops two threads from each building their own manager.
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
    // The superclass's factory is passed as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
