/*
 * Supplies DebugAnalyticsModelFragment with a Hilt component, a wrapped context and a single
 * injection on first attach. generatedComponent creates the component manager lazily under
 * componentLock; initContextWrapper wraps the fragment's context once, and getContext and
 * onGetLayoutInflater return that wrapper. Both onAttach overloads build the wrapper first and
 * then inject through the component, guarded by the injected flag.
 */
package fitness.online.app.activity.debug.analytics;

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

/**
 * Hilt base for DebugAnalyticsModelFragment. It creates its component on demand, wraps its
 * context, and injects it once when first attached.
 */
public abstract class Hilt_DebugAnalyticsModelFragment extends BaseMaterialFragment implements GeneratedComponentManager {

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_DebugAnalyticsModelFragment() {
    // The layout goes to the base class here, so the fragment's view comes from
    // fragment_debug_analytics_model.
    super(R.layout.fragment_debug_analytics_model);
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read avoids locking once the manager exists; the check repeated under the lock
    // keeps two threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      // When the context fix is disabled, getContext keeps returning the wrapper even after the
      // fragment loses its context.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the fix on, a fragment without a context yields null instead of a wrapper around null.
    if (super.getContext() == null && !contextFixed) {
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
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Reattaching to another activity would leave a wrapper bound to the old one, so the state
    // check stops it here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // injected is set first and never cleared, so the fragment is injected only once per instance.
    if (!injected) {
      injected = true;
      ((DebugAnalyticsModelFragment_GeneratedInjector) generatedComponent()).inject((DebugAnalyticsModelFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((DebugAnalyticsModelFragment_GeneratedInjector) generatedComponent()).inject((DebugAnalyticsModelFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the wrapper makes views inflated for this fragment see the wrapped
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
