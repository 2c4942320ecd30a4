/*
 * Ties HandbookRootFragment into Hilt injection. On attach it builds a context wrapper once and
 * injects the subclass through a lazily created, shared component. getContext and
 * onGetLayoutInflater hand out that wrapper rather than the host context. The subclass must be
 * HandbookRootFragment, since injection casts this to that type.
 */
package fitness.online.app.feature.handbook.ui.category;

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

public abstract class Hilt_HandbookRootFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent shows other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the inject call, so a later onAttach through either overload does not inject a
   * second time.
   */
  public boolean injected = false;

  public Hilt_HandbookRootFragment() {
    super(R.layout.fragment_handbook_category);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  @Override
  public final Context getContext() {
    // contextFixed starts false, so before any attach this returns null. Once initContextWrapper
    // sets it true, the cached wrapper is returned even after the host context is gone.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can build injected ViewModels and fall back to the default
    // one for others.
    return DefaultViewModelFactories.getFragmentFactory(
    this,
    super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
     // The wrapper is never cleared, so reattaching to a different activity would reuse a stale
     // wrapper; this check fails fast instead.
     Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookRootFragment_GeneratedInjector) generatedComponent()).inject(((HandbookRootFragment) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookRootFragment_GeneratedInjector) generatedComponent()).inject(((HandbookRootFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto the wrapped context so views inflated through it get a context tied
    // to this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
