/*
 * Gives OnboardingHealthFragment its Hilt dependencies and passes the fragment_onboarding_health
 * layout to BaseMaterialFragment. The component manager is created on first use, and the context
 * wrapper on the first attach or getContext call. Injection runs once through
 * OnboardingHealthFragment_GeneratedInjector. Callers of getContext and inflated views receive the
 * wrapper instead of the raw host context.
 */
package fitness.online.app.activity.onboarding.health;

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

public abstract class Hilt_OnboardingHealthFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager when several threads call generatedComponent
   * at once.
   */
  public final Object componentLock = new Object();

  /**
   * Flipped before injecting, so whichever onAttach overload runs first does the injection and the
   * other skips it.
   */
  public boolean injected = false;

  public Hilt_OnboardingHealthFragment() {
    super(R.layout.fragment_onboarding_health);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper and not recomputed while the wrapper exists; when true,
      // getContext keeps returning the wrapper even with no host context.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models that Hilt knows are built through this fragment's component; the inherited
    // factory is kept as the fallback for all others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Catches the fragment being attached to a new activity while its old wrapper would still
    // point at the previous one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((OnboardingHealthFragment_GeneratedInjector) generatedComponent()).injectFragment((OnboardingHealthFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((OnboardingHealthFragment_GeneratedInjector) generatedComponent()).injectFragment((OnboardingHealthFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the parent inflater's configuration while swapping in a context tied to this
    // fragment, so views inflated here can reach its bindings.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
