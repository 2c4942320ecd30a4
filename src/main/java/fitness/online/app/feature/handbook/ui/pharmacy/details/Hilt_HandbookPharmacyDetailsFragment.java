/*
 * Sets up Hilt for a fragment inflated from fragment_handbook_post. Attaching creates the context
 * wrapper, then casts the lazily created component to
 * HandbookPharmacyDetailsFragment_GeneratedInjector. It injects this fragment as
 * HandbookPharmacyDetailsFragment, at most once per instance via the injected flag. Once attached,
 * getContext returns the wrapper, the inflater is cloned around it, and ViewModels are made by
 * Hilt's fragment factory over the base factory.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details;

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

public abstract class Hilt_HandbookPharmacyDetailsFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to threads that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_HandbookPharmacyDetailsFragment() {
    super(fitness.online.app.R.layout.fragment_handbook_post);
    contextFixApplied = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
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
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stays at its first value, since this runs only while contextWrapper is null.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returning null here keeps the base behaviour for a detached fragment unless the flag is
    // true, in which case the kept wrapper is returned.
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
    // Fails when a retained fragment returns under a different activity than the one the wrapper
    // was built for.
    Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      // The flag goes true before inject, so even a failed inject is not retried on a later
      // attach.
      injected = true;
      HandbookPharmacyDetailsFragment_GeneratedInjector injector = (HandbookPharmacyDetailsFragment_GeneratedInjector) this.generatedComponent();
      HandbookPharmacyDetailsFragment fragment = (HandbookPharmacyDetailsFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      HandbookPharmacyDetailsFragment_GeneratedInjector injector = (HandbookPharmacyDetailsFragment_GeneratedInjector) this.generatedComponent();
      HandbookPharmacyDetailsFragment fragment = (HandbookPharmacyDetailsFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Cloning the inflater, rather than returning the base one, gives views inflated here the
    // wrapped context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
