/*
 * Hooks DebugChartsFragment into Hilt and passes the fragment_debug_charts layout to
 * BaseMaterialFragment. The first onAttach creates the FragmentContextWrapper and casts the lazily
 * built component to DebugChartsFragment_GeneratedInjector to inject the fragment once. Later
 * getContext calls return that wrapper. onGetLayoutInflater clones the inflater with a fresh
 * wrapper, and getDefaultViewModelProviderFactory delegates to DefaultViewModelFactories.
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

public abstract class Hilt_DebugChartsFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  /**
   * Holds the component source; built at most once and published via volatile.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper after detach.
   */
  public boolean contextFixed;

  /**
   * Keeps injection to one call across both onAttach overloads and repeated attaches.
   */
  public boolean injected;

  public Hilt_DebugChartsFragment() {
    super(fitness.online.app.R.layout.fragment_debug_charts);
    contextFixed = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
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
      // Evaluated only on the call that creates the wrapper, so the flag value is fixed from then
      // on.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: if this runs before attach, super.getContext() is null and contextFixed is false,
    // so the result is null.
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
    // Rejects attaching this instance to an activity other than the one its wrapper was built for.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((DebugChartsFragment_GeneratedInjector) generatedComponent()).inject((DebugChartsFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((DebugChartsFragment_GeneratedInjector) generatedComponent()).inject((DebugChartsFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it, passing it to
    // DefaultViewModelFactories along with this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
