/*
 * Base fragment that connects ChannelFragment to Hilt. It lazily creates one
 * FragmentComponentManager, wraps the fragment's context through that manager, and injects the
 * fragment once, on its first attach. Either onAttach overload sets up the context wrapper before
 * it calls injectFragment. The inflater from onGetLayoutInflater is cloned onto a wrapped context,
 * and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package fitness.online.app.chat.ui.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChannelFragment extends Fragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean needsContextFix = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: componentManager is volatile, so the unlocked first read sees a
    // fully built manager, and the second null check under componentLock stops two threads from
    // each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeContext() {
    // The wrapper is built once and then reused; later calls leave both it and needsContextFix
    // unchanged.
    if (contextWrapper == null) {
      Context c = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(c, this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final android.content.Context getContext() {
    // needsContextFix starts false and is set only inside initializeContext, so a true value means
    // a wrapper already exists; that wrapper is still returned after super.getContext() has become
    // null.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Re-attaching is allowed only to the activity the existing wrapper was built for, because
    // initializeContext keeps the old wrapper; a different activity fails checkState.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // The injected flag stops a second injectFragment call when both onAttach overloads run or the
    // fragment is attached again.
    if (!injected) {
      injected = true;
      ((ChannelFragment_GeneratedInjector) generatedComponent()).injectFragment((ChannelFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      ((ChannelFragment_GeneratedInjector) generatedComponent()).injectFragment((ChannelFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext keeps the inflater's setup but swaps its context for a wrapper tied to this
    // fragment, so views inflated for it get that context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
