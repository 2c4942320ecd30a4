/*
 * Supplies IntroductionViewBottomSheet with its dependency component and a context that carries
 * it. The component manager is built on first request. Whichever onAttach overload runs first
 * wraps the base context once and injects the sheet through
 * IntroductionViewBottomSheet_GeneratedInjector. getContext and onGetLayoutInflater both hand out
 * wrapped contexts, and the default view model factory goes through the same component.
 */
package fitness.online.app.activity.introduction;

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

import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment;

/**
 * Base for IntroductionViewBottomSheet. It provides the component, the wrapped context and a
 * one-time injection on attach.
 */
public abstract class Hilt_IntroductionViewBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Made once from the base context by initializeComponentContext and kept for later calls;
   * onAttach(Activity) compares a new activity against it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set before the inject call, so a second onAttach from either overload skips injection.
   */
  public boolean componentInjected = false;

  /**
   * Volatile for the double-checked locking in generatedComponent; built from this fragment on the
   * first call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Whether FragmentGetContextFix is enabled; lets getContext() return the wrapper without a base context.
  public boolean getContextCalled = false;

  public Hilt_IntroductionViewBottomSheet() {
    super();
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
    // With no base context, null is returned unless getContextCalled was set when the wrapper was
    // made; in that case the earlier wrapper is returned.
    if (super.getContext() == null && !getContextCalled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from FragmentGetContextFix only when the wrapper is first made, using the
      // same base context.
      getContextCalled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // A repeated attach must reach the activity the existing wrapper holds; otherwise checkState
    // fails with this message.
    Preconditions.checkState(wrappedContext == null ||
      FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((IntroductionViewBottomSheet_GeneratedInjector) generatedComponent()).injectIntroductionViewBottomSheet((IntroductionViewBottomSheet) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((IntroductionViewBottomSheet_GeneratedInjector) generatedComponent()).injectIntroductionViewBottomSheet((IntroductionViewBottomSheet) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper of itself, so views it inflates get a context that
    // carries the component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
