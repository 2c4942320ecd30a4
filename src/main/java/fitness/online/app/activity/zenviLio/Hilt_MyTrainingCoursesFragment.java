/*
 * Hilt base for the training-courses fragment: it lazily creates a fragment component, wraps the
 * context and the layout inflater so they resolve through this fragment, and injects members once
 * on attach. Both onAttach overloads follow the same order: they initialize the context wrapper,
 * then call injectMyTrainingCoursesFragment on the component. generatedComponent() creates the
 * component manager under a lock on first use. The injected flag and the kept wrapper make a
 * repeat attach skip injection and reuse the first context.
 */
package fitness.online.app.activity.zenviLio;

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

public abstract class Hilt_MyTrainingCoursesFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked creation in generatedComponent() publishes the manager
   * safely.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Built once by initContext; later attaches reuse it, and onAttach(Activity) checks any new
   * activity against it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  public boolean injected = false;

  public Hilt_MyTrainingCoursesFragment() {
    // Passes the fragment's layout resource to the superclass constructor.
    super(R.layout.fragment_zenvi_lio);
  }

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only at wrapper creation; getContext uses it to decide whether to return null after
      // detach.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, super.getContext() is null; unless contextFixed is set, callers then get null
    // rather than the old wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to a different activity, because the kept wrapper would still
    // resolve to the previous one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Injection happens here only if the other onAttach overload has not already done it.
    if (!injected) {
      injected = true;
      ((MyTrainingCoursesFragment_GeneratedInjector) generatedComponent()).injectMyTrainingCoursesFragment((MyTrainingCoursesFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((MyTrainingCoursesFragment_GeneratedInjector) generatedComponent()).injectMyTrainingCoursesFragment((MyTrainingCoursesFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a Hilt wrapper, so views inflated through it see this
    // fragment's context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked test skips the lock once the manager exists, and the
    // locked retest stops a second manager from being built.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels are built from the fragment's component, and other requests go to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
