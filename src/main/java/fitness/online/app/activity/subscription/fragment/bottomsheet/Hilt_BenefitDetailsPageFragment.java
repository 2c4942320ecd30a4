/*
 * Gives BenefitDetailsPageFragment its Dagger Hilt wiring. A FragmentComponentManager, built
 * lazily under a lock, supplies the component, and onAttach injects the fragment into it at most
 * once. A FragmentContextWrapper made on first attach is what getContext returns.
 * onGetLayoutInflater wraps each inflater's context the same way. The injected flag, the wrapper
 * and the manager are shared by all of these methods, so the attach callbacks must run before any
 * code that relies on injected members. ViewModels from the default provider go through Hilt's
 * fragment factory.
 */
package fitness.online.app.activity.subscription.fragment.bottomsheet;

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

public abstract class Hilt_BenefitDetailsPageFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
  /**
   * Built once by initializeComponentContext and reused from then on; null until the first attach,
   * or until a getContext call that finds a base context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set before the injection call, so the other onAttach overload or a later attach does not
   * inject a second time.
   */
  public boolean componentInjected = false;

  /**
   * volatile so that the unlocked null check in generatedComponent sees a manager that another
   * thread has fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Whether FragmentGetContextFix is disabled; lets getContext() return the wrapper without a base context.
  public boolean getContextCalled = false;

  public Hilt_BenefitDetailsPageFragment() {
    // Hands this fragment's layout resource to the base class constructor.
    super(R.layout.fragment_benefit_details_page);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: once the manager exists, the lock is skipped; the second check
    // inside it keeps one manager per fragment.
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
    // Before attach, the base context is null and the flag is still false, so callers get null;
    // once the flag is true, the stored wrapper is returned even after the base context is gone.
    if (super.getContext() == null && !getContextCalled) {
      return null;
    }
    // A no-op after the first successful call, so the same wrapper instance comes back every time.
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set in the same step as the wrapper, so a true flag always comes with a non-null wrapper
      // for getContext to return.
      getContextCalled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base class's default factory in Hilt's fragment factory, passing it in as the
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // An existing wrapper is never rebuilt, so it must belong to this same activity; a fragment
    // re-attached to a different activity fails this check with the message given.
    Preconditions.checkState(wrappedContext == null ||
      FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Whichever onAttach overload runs first does the injection; the flag turns the other into a
    // no-op.
    if (!componentInjected) {
      componentInjected = true;
      ((BenefitDetailsPageFragment_GeneratedInjector) generatedComponent()).injectBenefitDetailsPageFragment((BenefitDetailsPageFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((BenefitDetailsPageFragment_GeneratedInjector) generatedComponent()).injectBenefitDetailsPageFragment((BenefitDetailsPageFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a FragmentContextWrapper of the inflater's own context, so views
    // inflated here get a context tied to this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
