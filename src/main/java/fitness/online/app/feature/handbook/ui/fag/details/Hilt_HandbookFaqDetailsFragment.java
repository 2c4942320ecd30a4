/*
 * Wraps a fragment laid out from fragment_handbook_post with Hilt injection. The first attach
 * creates a context wrapper and obtains the component through a FragmentComponentManager made at
 * most once. It then injects HandbookFaqDetailsFragment through
 * HandbookFaqDetailsFragment_GeneratedInjector, and the injected flag keeps that to one time.
 * Afterwards getContext returns the wrapper, layout inflation uses it, and ViewModels come from
 * Hilt's fragment factory.
 */
package fitness.online.app.feature.handbook.ui.fag.details;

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

public abstract class Hilt_HandbookFaqDetailsFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager in generatedComponent; reads of the volatile
   * field happen outside it.
   */
  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_HandbookFaqDetailsFragment() {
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
      // Read once alongside the wrapper; getContext uses it to decide whether a null base context
      // still yields the stored wrapper.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory builds the ViewModels it knows and hands all others to the base
    // factory passed here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper exists from an earlier attach, its activity must be the one now attaching;
    // otherwise this fails with the given message.
    Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      HandbookFaqDetailsFragment_GeneratedInjector injector = (HandbookFaqDetailsFragment_GeneratedInjector) this.generatedComponent();
      HandbookFaqDetailsFragment fragment = (HandbookFaqDetailsFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Either overload can run first; whichever does so injects and sets the flag, and the other
    // skips.
    if (!injected) {
      injected = true;
      HandbookFaqDetailsFragment_GeneratedInjector injector = (HandbookFaqDetailsFragment_GeneratedInjector) this.generatedComponent();
      HandbookFaqDetailsFragment fragment = (HandbookFaqDetailsFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Wraps the inflater's context with this fragment so that inflated views can reach its
    // component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
