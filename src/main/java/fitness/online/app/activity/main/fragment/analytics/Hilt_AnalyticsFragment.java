/*
 * Attaches a Dagger Hilt context and component to the analytics fragment on top of the plain
 * androidx Fragment. The first attach creates a context wrapper, then fetches the component, which
 * is built once under a lock, and casts it to AnalyticsFragment_GeneratedInjector. That interface
 * declares no methods, so no member is injected. getContext, the layout inflater and the view
 * model factory all route through Hilt so views and view models can reach the component.
 */
package fitness.online.app.activity.main.fragment.analytics;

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

import fitness.online.app.R;

/**
 * Base for the analytics hub fragment: sets up the Hilt context and component, and passes
 * fragment_analytics to Fragment as the layout.
 */
public abstract class Hilt_AnalyticsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Made by the first ensureContextWrapper call and never cleared, so the attach check can
     * compare it with a later host.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager fully built on
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Recorded together with the wrapper; when true, getContext keeps returning the wrapper even
     * though the base context is null.
     */
    public boolean contextFixed = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check keeps two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // No base context and a false flag give null, which is what an unattached Fragment
        // reports.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists from an earlier attach, its activity must be this one;
        // otherwise checkState throws IllegalStateException.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag is set first and both overloads check it, so an attach that runs both overloads
        // fetches the component once.
        if (!this.injected) {
            this.injected = true;
            ((AnalyticsFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AnalyticsFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater with a fresh wrapper bound to this fragment, so inflated
        // views see the fragment's component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Fragment's layout constructor inflates fragment_analytics in its default onCreateView.
     */
    public Hilt_AnalyticsFragment() {
        super(R.layout.fragment_analytics);
    }
}
