/*
 * Gives AddInvoiceSelectTabFragment a lazily created injection component, a wrapped host context
 * and one member injection; the base class inflates fragment_add_order_select. Both onAttach
 * overloads ensure the wrapper, then inject through the component. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts tied to this fragment.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select;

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
 * Base for AddInvoiceSelectTabFragment: it provides a lazy component, a wrapped context and
 * one-time injection.
 */
public abstract class Hilt_AddInvoiceSelectTabFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  /**
   * Volatile and guarded by componentLock; it stays null until generatedComponent() first runs.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set from the base context when the wrapper is built; while it is false, getContext() returns
   * null whenever the host context is null.
   */
  public boolean contextFixed;

  public boolean injected;

  public Hilt_AddInvoiceSelectTabFragment() {
    super(fitness.online.app.R.layout.fragment_add_order_select);
    // Both flags begin false: no wrapper decision has been made and no injection has run.
    contextFixed = false;
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Only the first caller, or callers racing with it, take the lock; the inner check keeps the
    // creation to one.
    if (componentManager == null) {
      synchronized(componentLock) {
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
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // A detached fragment answers null unless the wrapper was built with the flag set.
    if (super.getContext() == null
        && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The local copy reads the field before ensureContextWrapper() can fill it, so the check
    // covers only a wrapper from an earlier attach.
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Marked before injection, so a second attach, or the other overload, does not inject again.
    if (!injected) {
      injected = true;
      ((AddInvoiceSelectTabFragment_GeneratedInjector) generatedComponent()).inject((AddInvoiceSelectTabFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AddInvoiceSelectTabFragment_GeneratedInjector) generatedComponent()).inject((AddInvoiceSelectTabFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build the view models it manages and hands all others to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
