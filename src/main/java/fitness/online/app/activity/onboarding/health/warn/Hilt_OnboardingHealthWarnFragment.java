/*
 * Links OnboardingHealthWarnFragment to a Hilt component and passes
 * fragment_onboarding_health_warn to BaseMaterialFragment as its layout. Attaching creates the
 * context wrapper if needed and then injects the subclass through
 * OnboardingHealthWarnFragment_GeneratedInjector, guarded so it happens only once. The component
 * comes from a FragmentComponentManager built lazily under a lock. Overridden getContext, inflater
 * and view model factory expose the wrapped, Hilt-aware context.
 */
package fitness.online.app.activity.onboarding.health.warn;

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

public abstract class Hilt_OnboardingHealthWarnFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  /**
   * Stays null until generatedComponent first runs; volatile makes the lock-free read on later
   * calls see the finished object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_OnboardingHealthWarnFragment() {
    super(R.layout.fragment_onboarding_health_warn);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked inside the lock because another thread may have created the manager between
        // the first check and acquiring the lock.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // Wraps whatever super.getContext() returns at that moment; later calls reuse this wrapper
      // unchanged.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, or after detach with the flag false, there is no host context, so null is
    // returned rather than a wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Set ahead of the injector call so that the nested call from onAttach(Context) into this
    // overload cannot inject a second time.
    if (!injected) {
      injected = true;
      ((OnboardingHealthWarnFragment_GeneratedInjector) generatedComponent()).injectFragment((OnboardingHealthWarnFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((OnboardingHealthWarnFragment_GeneratedInjector) generatedComponent()).injectFragment((OnboardingHealthWarnFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater carries a fragment-linked context, so views it inflates see this
    // fragment's component, not just the activity's.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
