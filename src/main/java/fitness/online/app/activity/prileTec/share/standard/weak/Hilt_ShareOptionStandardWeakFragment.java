/*
 * Gives the share option fragment a dependency-injection component and a wrapped context, with the
 * layout fragment_share_option_standard passed to the base class. Attaching builds the context
 * wrapper first and then injects the fragment once, through the component that generatedComponent
 * creates on first use. getContext and onGetLayoutInflater both hand out that wrapper, so lookups
 * and inflated views see the injection scope. The default view model factory is delegated to
 * Hilt's fragment factory.
 */
package fitness.online.app.activity.prileTec.share.standard.weak;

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

public abstract class Hilt_ShareOptionStandardWeakFragment extends BaseMaterialFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ShareOptionStandardWeakFragment() {
    super(R.layout.fragment_share_option_standard);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and componentLock make concurrent first callers
    // create just one FragmentComponentManager.
    if (componentManager == null)
        synchronized (componentLock) {
            if (componentManager == null)
                componentManager = new FragmentComponentManager(this);
        }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When the fragment is detached and the fix flag is false, this returns null; when the flag is
    // true, any wrapper built at an earlier attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix)
      return null;
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    // An existing wrapper must belong to the activity now being attached, so attaching a retained
    // fragment to a new activity fails here.
    Preconditions.checkState((componentContext == null || FragmentComponentManager.findActivity(componentContext) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The injected flag keeps injection to a single run, even when both onAttach overloads are
    // called.
    if (!injected) {
      injected = true;
      ((ShareOptionStandardWeakFragment_GeneratedInjector)generatedComponent()).inject((ShareOptionStandardWeakFragment)this);
    } 
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ShareOptionStandardWeakFragment_GeneratedInjector)generatedComponent()).inject((ShareOptionStandardWeakFragment)this);
    } 
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    // Cloning the inflater over a context wrapper lets views inflated for this fragment reach the
    // fragment's component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
