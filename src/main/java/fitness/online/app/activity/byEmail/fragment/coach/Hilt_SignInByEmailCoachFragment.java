/*
 * Gives SignInByEmailCoachFragment a dependency-injection component and a context wrapper bound to
 * it. The component manager is made lazily on the first generatedComponent call, and onAttach
 * builds the context wrapper before injecting the fragment through that component. getContext and
 * the layout inflater both hand out the wrapper, so views inflated by the fragment see the wrapped
 * context rather than the activity's own. The default view-model factory is routed through the
 * same Hilt helpers.
 */
package fitness.online.app.activity.byEmail.fragment.coach;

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

import fitness.online.app.databinding.FragmentSignInByEmailCoachBinding;
import fitness.online.app.mvp.BaseFragment;

/**
 * Base for SignInByEmailCoachFragment: it handles lazy component creation, context wrapping and
 * single injection.
 */
public abstract class Hilt_SignInByEmailCoachFragment extends BaseFragment<FragmentSignInByEmailCoachBinding, ByEmailCoachFragmentPresenter> implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed;

  public boolean injected;

  public Hilt_SignInByEmailCoachFragment() {
    contextFixed = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside stops two threads from each creating a manager.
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
      // contextFixed records whether the context fix is disabled; getContext then keeps returning
      // the wrapper even after the fragment's own context becomes null.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the fix active, a fragment that has no context (not yet attached, or detached) reports
    // null instead of a wrapper built on null.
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
    // A second attach to a different activity would leave the wrapper pointing at the old one, so
    // that case fails here instead.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag is set before injecting and never reset, so each instance is injected at most once
    // however often it is attached.
    if (!injected) {
      injected = true;
      ((SignInByEmailCoachFragment_GeneratedInjector) generatedComponent()).inject((SignInByEmailCoachFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // The same steps as the Activity overload, without the same-activity check.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SignInByEmailCoachFragment_GeneratedInjector) generatedComponent()).inject((SignInByEmailCoachFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
