/*
 * Gives AddInvoiceCustomTabFragment an injection component, a wrapped host context and one member
 * injection; the base class inflates fragment_add_order_custom. The component manager is created
 * on first use and shared by every later call. Each onAttach overload ensures the wrapper before
 * injecting, so injected members can rely on a wrapped context. The flag captured with the wrapper
 * governs what getContext() returns once the fragment detaches.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.custom;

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
 * Hilt base for the fragment. The constructor fixes the layout to fragment_add_order_custom, and
 * injection runs on the first attach.
 */
public abstract class Hilt_AddInvoiceCustomTabFragment extends BaseMaterialFragment
        implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFixApplied = false;
  /**
   * Volatile, so the first unlocked check below never sees a partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public Hilt_AddInvoiceCustomTabFragment() {
    super(fitness.online.app.R.layout.fragment_add_order_custom);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and only one
    // manager is ever stored.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once, when the wrapper is first built; getContext() reads it afterwards to decide
      // the detached case.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A non-null wrapper means an earlier attach happened; its activity must be the one attaching
    // now.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag is set before injecting, so repeated attaches, or both overloads running, inject
    // only once.
    if (!injected) {
      injected = true;
      ((AddInvoiceCustomTabFragment_GeneratedInjector) generatedComponent()).injectAddInvoiceCustomTabFragment((AddInvoiceCustomTabFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      // This overload has no activity check; it only ensures the wrapper and then runs the same
      // guarded injection.
      injected = true;
      ((AddInvoiceCustomTabFragment_GeneratedInjector) generatedComponent()).injectAddInvoiceCustomTabFragment((AddInvoiceCustomTabFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag false, null is returned instead of creating a wrapper
    // around a null context.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is kept as the fallback for view models Hilt does not manage.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
