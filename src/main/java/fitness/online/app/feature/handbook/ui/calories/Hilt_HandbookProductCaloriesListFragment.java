/*
 * Hilt base class for the product calories list fragment. It builds the fragment's Hilt component
 * on demand, wraps the host context in a FragmentContextWrapper tied to this fragment, and injects
 * the subclass on its first attach. On attach, initContextWrapper builds the wrapper once. The
 * component from generatedComponent is then cast to
 * HandbookProductCaloriesListFragment_GeneratedInjector and given this instance. getContext and
 * onGetLayoutInflater hand out the wrapped context instead of the plain one, and the default view
 * model factory is routed through Hilt's.
 */
package fitness.online.app.feature.handbook.ui.calories;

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

public abstract class Hilt_HandbookProductCaloriesListFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  /**
   * Built once by initContextWrapper from the base context; getContext returns it in place of that
   * context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a manager fully set by another
   * thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so a second attach callback does not inject again.
   */
  public boolean injected = false;

  public Hilt_HandbookProductCaloriesListFragment() {
    super(fitness.online.app.R.layout.fragment_handbook_search_list);
  }

  /**
   * Returns the Hilt component for this fragment, creating its manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked: the second null test under the lock keeps two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context c = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(c, this);
      // Records whether Hilt's getContext fix is disabled for this context; when it is, getContext
      // keeps returning the wrapper even after the base context is gone.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without a base context (not attached yet, or detached) this returns null, unless
    // contextFixed was set when the wrapper was built.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory in Hilt's, so view models with injected constructors can be
    // created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never rebuilt, so attaching this instance to a different activity than the
    // one it was built for fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Both onAttach overloads can run for one attach, so the flag limits injection to the first;
    // the cast needs this object to be a HandbookProductCaloriesListFragment.
    if (!injected) {
      injected = true;
      ((HandbookProductCaloriesListFragment_GeneratedInjector) generatedComponent()).injectHandbookProductCaloriesList(((HandbookProductCaloriesListFragment) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HandbookProductCaloriesListFragment_GeneratedInjector) generatedComponent()).injectHandbookProductCaloriesList(((HandbookProductCaloriesListFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper of its context, so views inflated for this fragment can
    // reach the fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
