/*
 * Supplies the injection base for SelectCourseHandbookItemFragment, which is a
 * BaseMaterialFragment with a fixed layout resource. The first onAttach builds a context wrapper
 * and then casts the lazily created component to
 * SelectCourseHandbookItemFragment_GeneratedInjector to inject the fragment, guarded by the
 * injected flag. Later, getContext returns the stored wrapper, and onGetLayoutInflater clones the
 * inflater into a fresh wrapper so inflated views share the fragment's component. ViewModel
 * creation goes through Hilt's fragment factory, and the component manager is created once behind
 * componentLock.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment;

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

public abstract class Hilt_SelectCourseHandbookItemFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied = false;

  /**
   * Volatile so that the lock-free first read in generatedComponent never sees a partly built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SelectCourseHandbookItemFragment() {
    // Every instance inflates fragment_select_course_handbook_item, passed through the
    // BaseMaterialFragment constructor.
    super(fitness.online.app.R.layout.fragment_select_course_handbook_item);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The repeated null test under componentLock ensures only one FragmentComponentManager is
        // ever assigned.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    // A guard makes the wrapper a one-time value for the life of this fragment object.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Saved next to the wrapper; getContext consults it once super.getContext returns null.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without a base context, hand out the wrapper only when the flag allows it.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory takes the default factory as its fallback for ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to an activity other than the
    // one now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Setting the flag first lets the second attach overload, or a later re-attach, skip
    // injection.
    if (!injected) {
      injected = true;
      ((SelectCourseHandbookItemFragment_GeneratedInjector) generatedComponent()).injectSelectCourseHandbookItemFragment((SelectCourseHandbookItemFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SelectCourseHandbookItemFragment_GeneratedInjector) generatedComponent()).injectSelectCourseHandbookItemFragment((SelectCourseHandbookItemFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a new wrapper of its context, tying inflated views to this
    // fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
