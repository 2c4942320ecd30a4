/*
 * Hilt base class for HandbookCategoryFragment that attaches the fragment to a Dagger component
 * and injects it once when attached. The component is built lazily in generatedComponent and cast
 * to HandbookCategoryFragment_GeneratedInjector to run injection. Both onAttach overloads first
 * build the context wrapper with ensureContextWrapper and then inject, guarded by the injected
 * flag. getContext, layout inflation and the default ViewModel factory are all routed through that
 * wrapper or through Hilt.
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

abstract class Hilt_HandbookCategoryFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked creation in generatedComponent hands other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Set before inject runs, so that the two onAttach overloads, which Android can both call for
   * one attach, inject only once.
   */
  public boolean injected = false;

  /**
   * Passes the layout resource to the superclass constructor.
   */
  public Hilt_HandbookCategoryFragment() {
    super(R.layout.fragment_handbook_category);
  }

  /**
   * Creates the wrapper at most once, from the first host context seen, and later attaches reuse
   * it.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stores the flag read from the host context, which getContext consults once the fragment
      // has no context of its own.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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

  @Override
  public final Context getContext() {
    // With no host context this returns null, unless the stored flag is set, in which case the
    // wrapper is returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views it inflates receive this fragment's context wrapper rather
    // than the plain host context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookCategoryFragment_GeneratedInjector) generatedComponent()).inject((HandbookCategoryFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to another activity, which
    // happens when the same instance is attached to a new activity.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookCategoryFragment_GeneratedInjector) generatedComponent()).inject((HandbookCategoryFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's fragment factory, so ViewModels are created through
    // this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
