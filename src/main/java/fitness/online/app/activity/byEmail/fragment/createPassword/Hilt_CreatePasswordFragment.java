/*
 * Hooks CreatePasswordFragment into Hilt and passes the fragment_create_password layout to
 * BaseMaterialFragment. On the first attach, onAttach builds the context wrapper.
 * generatedComponent then lazily creates the FragmentComponentManager, and its component is cast
 * to CreatePasswordFragment_GeneratedInjector so the fragment is injected once. After that,
 * getContext and onGetLayoutInflater hand out the wrapper instead of the raw host context.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword;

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

public abstract class Hilt_CreatePasswordFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  /**
   * Built at most once by generatedComponent; it is volatile so a thread that skips the lock still
   * sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the wrapper even after the host context has gone null.
   */
  public boolean contextFixed;

  /**
   * Makes inject run only once, even if both onAttach overloads fire or the fragment attaches
   * again.
   */
  public boolean injected;

  public Hilt_CreatePasswordFragment() {
    super(fitness.online.app.R.layout.fragment_create_password);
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
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: once detached, super.getContext() is null, so with contextFixed false this returns
    // null, and with it true the wrapper built earlier is returned.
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
    // Fails if a wrapper already exists whose activity differs from the one now attaching, as when
    // one fragment instance is reattached to a recreated activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // The flag is set before inject is called, so if inject throws, a later attach does not
      // retry it.
      injected = true;
      ((CreatePasswordFragment_GeneratedInjector) generatedComponent()).inject((CreatePasswordFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CreatePasswordFragment_GeneratedInjector) generatedComponent()).inject((CreatePasswordFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
