/*
 * Hooks DebugFeatureTogglesFragment into Hilt and passes the fragment_debug_feature_toggles layout
 * to BaseMaterialFragment. onAttach first calls the superclass and then builds the
 * FragmentContextWrapper. Only on the first attach does it fetch the component from the lazily
 * created FragmentComponentManager and inject through
 * DebugFeatureTogglesFragment_GeneratedInjector. After that, getContext yields the wrapper, and
 * the ViewModel factory comes from DefaultViewModelFactories.
 */
package fitness.online.app.activity.debug;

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

public abstract class Hilt_DebugFeatureTogglesFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  /**
   * Null until generatedComponent is first called; volatile so threads see the finished manager
   * without locking.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Synchronizes only the one-time construction of componentManager.
   */
  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Stops a second injection if onAttach runs again or both overloads are invoked.
   */
  public boolean contextFixed;

  public boolean injected;

  public Hilt_DebugFeatureTogglesFragment() {
    super(fitness.online.app.R.layout.fragment_debug_feature_toggles);
    contextFixed = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Checked a second time under the lock, so only one manager is ever assigned.
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before attach unless the context-fix flag was already found disabled, in which
    // case the existing wrapper is returned.
    if (super.getContext() == null
        && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Errors out when a prior wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((DebugFeatureTogglesFragment_GeneratedInjector) generatedComponent()).inject((DebugFeatureTogglesFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Marks injection done before calling inject, so a failed inject is not retried on later
    // attaches.
    if (!injected) {
      injected = true;
      ((DebugFeatureTogglesFragment_GeneratedInjector) generatedComponent()).inject((DebugFeatureTogglesFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns a factory built from this fragment and the superclass default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
