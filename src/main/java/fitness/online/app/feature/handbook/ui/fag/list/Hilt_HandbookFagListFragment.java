/*
 * Connects a fragment using fragment_handbook_search_list to Hilt. On attach it builds a context
 * wrapper and lazily creates a FragmentComponentManager under componentLock. It then calls inject
 * through HandbookFagListFragment_GeneratedInjector, at most once because of the injected flag.
 * The wrapper replaces the plain context in getContext and in the layout inflater, and the default
 * ViewModel factory is Hilt's fragment factory wrapping the base one. A retained fragment
 * reattached to another activity fails the onAttach check.
 */
package fitness.online.app.feature.handbook.ui.fag.list;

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

/**
 * The onAttach casts require the subclass to be HandbookFagListFragment.
 */
public abstract class Hilt_HandbookFagListFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_HandbookFagListFragment() {
    // Hands the layout resource to BaseMaterialFragment; both flags start false so the first
    // attach does the setup.
    super(fitness.online.app.R.layout.fragment_handbook_search_list);
    contextFixApplied = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager  == null) {
      synchronized (componentLock) {
        if (componentManager  == null) {
          // Built at most once, inside the lock after a second null check; later calls return its
          // component without locking.
          componentManager  = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager .generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // The first call wraps the base context; because of the null check, the wrapper and flag are
      // not rebuilt here on a new attach.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach and after detach the base context is null; then null comes back unless the
    // stored flag is true.
    if (super.getContext() == null && !contextFixApplied) {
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
    Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      HandbookFagListFragment_GeneratedInjector injector = (HandbookFagListFragment_GeneratedInjector) this.generatedComponent();
      HandbookFagListFragment fragment = (HandbookFagListFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Checked so that injection happens only on the first attach, even if both overloads run.
    if (!injected) {
      injected = true;
      HandbookFagListFragment_GeneratedInjector injector = (HandbookFagListFragment_GeneratedInjector) this.generatedComponent();
      HandbookFagListFragment fragment = (HandbookFagListFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries the wrapper, so views inflated for this fragment get it as their
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
