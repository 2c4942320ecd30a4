/*
 * Sets up Hilt injection for the introduction page fragment. A FragmentComponentManager is created
 * lazily on the first generatedComponent() call, and both onAttach overloads use it to inject the
 * fragment once, guarded by componentInjected. getContext() and onGetLayoutInflater() hand out
 * FragmentContextWrapper instances, so lookups and views inflated by the page resolve against the
 * fragment's component. The context wrapper is built once, on attach or on the first getContext()
 * with a base context.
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

import fitness.online.app.R;
import fitness.online.app.mvp.BaseMaterialFragment;

/**
 * Base for IntroductionPageFragment. It provides the component, the wrapped context and a one-time
 * injection on attach.
 */
public abstract class Hilt_IntroductionPageFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  /**
   * Built once from the base context and kept after that, so a later attach reuses it and is never
   * given a new one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set before injecting, so a second onAttach call (both overloads may run) does not inject
   * twice.
   */
  public boolean componentInjected = false;

  /**
   * Volatile so that the double-checked lock in generatedComponent() never reads a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Whether FragmentGetContextFix is enabled; lets getContext() return the wrapper without a base context.
  public boolean getContextCalled = false;

  public Hilt_IntroductionPageFragment() {
    // Passing the layout id here lets the base class inflate fragment_introduction_page without an
    // onCreateView override.
    super(R.layout.fragment_introduction_page);
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips the lock once the manager exists; the check inside the lock stops
    // two threads from each creating one.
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
    // With no base context, null is returned unless the flag says to keep returning an existing
    // wrapper.
    if (super.getContext() == null && !getContextCalled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same base context, and only when the wrapper is first created.
      getContextCalled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so the fragment's view models can be created through the
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An earlier wrapper must belong to this same activity, because the wrapper is never rebuilt
    // for a new one.
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(wrappedContext == null ||
      FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((IntroductionPageFragment_GeneratedInjector) generatedComponent()).injectIntroductionPageFragment((IntroductionPageFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((IntroductionPageFragment_GeneratedInjector) generatedComponent()).injectIntroductionPageFragment((IntroductionPageFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapper around itself, so views it inflates can reach the
    // fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
