/*
 * Hooks LoginByEmailUserFragment into Hilt on top of the generic BaseFragment, keeping its Binding
 * and presenter type parameters. Unlike the BaseMaterialFragment-based classes in this package
 * tree, it passes no layout id to its superclass. On attach it builds a FragmentContextWrapper
 * around the host context and lazily creates a FragmentComponentManager. It casts that component
 * to LoginByEmailUserFragment_GeneratedInjector and injects the fragment once. The default
 * ViewModel factory is swapped for one from DefaultViewModelFactories.
 */
package fitness.online.app.activity.byEmail.fragment.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.mvp.BaseFragment;
import fitness.online.app.mvp.BaseFragmentPresenter;

public abstract class Hilt_LoginByEmailUserFragment<Binding extends ViewBinding, T extends BaseFragmentPresenter<?>> extends BaseFragment<Binding, T> implements GeneratedComponentManager {
  /**
   * Null until the first generatedComponent call; volatile so the null check outside the lock is
   * reliable across threads.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards creation of componentManager only; reads after creation take no lock.
   */
  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed;

  /**
   * Once true, neither onAttach overload injects again for the life of this instance.
   */
  public boolean injected;

  public Hilt_LoginByEmailUserFragment() {
    contextFixed = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized(componentLock) {
        // Re-checked under the lock, so two threads racing past the outer check still create one
        // manager.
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
    // Returns null only while no host context exists and the FragmentGetContextFix flag has not
    // been read as disabled.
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
    // Comparing the stored wrapper's activity with the new one rejects reuse of this instance
    // under another activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((LoginByEmailUserFragment_GeneratedInjector) generatedComponent()).inject((LoginByEmailUserFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The Context overload skips the activity check and goes straight to wrapping and one-time
    // injection.
    if (!injected) {
      injected = true;
      ((LoginByEmailUserFragment_GeneratedInjector) generatedComponent()).inject((LoginByEmailUserFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
