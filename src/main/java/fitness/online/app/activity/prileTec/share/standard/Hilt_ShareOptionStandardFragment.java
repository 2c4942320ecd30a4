/*
 * Hooks the standard share-option fragment into a Hilt component. The component manager is built
 * lazily and reused by every lookup, and on attach the base context is wrapped once and then the
 * concrete ShareOptionStandardFragment is injected a single time. getContext, the layout inflater
 * and the view-model factory all resolve through that component, and the subclass must be
 * ShareOptionStandardFragment since injection casts this to it.
 */
package fitness.online.app.activity.prileTec.share.standard;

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

public abstract class Hilt_ShareOptionStandardFragment extends BaseMaterialFragment
        implements GeneratedComponentManager {
  /**
   * Read from the platform flag when the wrapper is first created; when true, getContext keeps
   * handing out the wrapper after the base context becomes null.
   */
  public boolean disableGetContextFix = false;

  /**
   * Built lazily under componentManagerLock; volatile so the unlocked null check sees a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Ensures injection happens once even if both onAttach overloads are invoked.
   */
  public boolean injected = false;

  public Hilt_ShareOptionStandardFragment() {
    super( fitness.online.app.R.layout.fragment_share_option_standard );
    }

@Override
public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner check
    // keeps two threads from each building one.
    if (componentManager == null) {
    synchronized (componentManagerLock) {
        if (componentManager == null) {
        componentManager = new FragmentComponentManager( this );
        }
    }
}
        return componentManager.generatedComponent();
}

public ViewComponentManager.FragmentContextWrapper componentContext;

public final void ensureContextWrapper() {
if ( componentContext == null ) {
Context context = super.getContext();
        componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper( context, this );
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled( super.getContext() );
        }
        }

@Override
public final Context getContext() {
// With the flag off, a detached fragment (null base context) returns null; otherwise the cached
// wrapper is returned, built on demand.
if ( super.getContext() == null && !disableGetContextFix ) return null;
        ensureContextWrapper();
        return componentContext;
        }

@Override
public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is consulted first, with the fragment's default factory passed in as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
}

@Override
public final void onAttach( Activity activity ) {
        super.onAttach( activity );
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity, so reattaching
        // to a different activity fails here.
        Preconditions.checkState( componentContext == null || FragmentComponentManager.findActivity(
        componentContext ) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained." );
        ensureContextWrapper();
        if ( !injected ) {
        injected = true;
        ShareOptionStandardFragment_GeneratedInjector injector = ( ShareOptionStandardFragment_GeneratedInjector ) generatedComponent();
        ShareOptionStandardFragment UnsafeCasts = ( ShareOptionStandardFragment ) this;
        injector.inject( UnsafeCasts );
        }
        }

@Override
public final void onAttach( Context context ) {
        super.onAttach( context );
        ensureContextWrapper();
        if ( !injected ) {
        injected = true;
        ShareOptionStandardFragment_GeneratedInjector injector = ( ShareOptionStandardFragment_GeneratedInjector ) generatedComponent();
        ShareOptionStandardFragment UnsafeCasts = ( ShareOptionStandardFragment ) this;
        injector.inject( UnsafeCasts );
        }
        }

@Override
public final LayoutInflater onGetLayoutInflater( Bundle savedInstanceState ) {
LayoutInflater inflater = super.onGetLayoutInflater( savedInstanceState );
        // Inflated views get a context wrapper bound to this fragment, so they can reach its
        // component.
        return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper( inflater, this ) );
}

}
