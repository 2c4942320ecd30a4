/*
 * Gives the generic VideoFragment its Dagger Hilt wiring on top of BaseFragment. A
 * FragmentComponentManager, built lazily under a lock, supplies the component. The first onAttach
 * looks that component up once. Because the injector declares no methods, attaching injects
 * nothing and only confirms the component and fragment types. A FragmentContextWrapper created on
 * first attach becomes what getContext returns. Each inflater is also re-wrapped for this
 * fragment, and ViewModels from the default provider go through Hilt's fragment factory.
 */
package fitness.online.app.activity.video.fragment;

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

/**
 * Both type parameters pass straight to BaseFragment; with no constructor declared here, the base
 * class's no-argument constructor runs.
 */
public abstract class Hilt_VideoFragment<Binding extends ViewBinding, T extends BaseFragmentPresenter> extends BaseFragment<Binding,T> implements GeneratedComponentManager<Object> {
  /**
   * Created on the first call to initializeComponentContext that sees it null, then kept.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Shared by both onAttach overloads, so the component lookup happens only once per instance.
   */
  public boolean componentInjected = false;

  /**
   * volatile so that the lock-free first check in generatedComponent is sound.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Whether FragmentGetContextFix is disabled; lets getContext() return the wrapper without a base context.
  public boolean getContextCalled = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still missing, and it is
    // re-checked inside.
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
    // Gives null until a base context exists, unless an earlier initialization set the flag to
    // true, in which case the kept wrapper is returned.
    if (super.getContext() == null && !getContextCalled) {
      return null;
    }
    // Does nothing once the wrapper exists, so callers always get the same instance.
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Saved alongside the wrapper, so a true flag never comes without a wrapper to return.
      getContextCalled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base class's default factory becomes the delegate of Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // The kept wrapper must point to this activity; attaching to another activity fails with the
    // message given.
    Preconditions.checkState(wrappedContext == null ||
      FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      // The entry point declares no members; the casts only check the component and fragment types.
      VideoFragment_GeneratedInjector injector = ((VideoFragment_GeneratedInjector) generatedComponent());
      VideoFragment fragment = (VideoFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one does no activity check before it creates or reuses
    // the wrapper.
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      VideoFragment_GeneratedInjector injector = ((VideoFragment_GeneratedInjector) generatedComponent());
      VideoFragment fragment = (VideoFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a FragmentContextWrapper of its own context, so views inflated for
    // this fragment carry a context tied to it.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
