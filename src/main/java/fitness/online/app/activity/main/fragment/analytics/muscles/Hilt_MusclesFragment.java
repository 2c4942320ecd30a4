/*
 * Base class for MusclesFragment that connects it to Hilt. On the first attach it lazily builds a
 * FragmentComponentManager and injects the fragment through MusclesFragment_GeneratedInjector. It
 * also wraps the fragment's context so that getContext and inflated views expose that component.
 * The context wrapper is created on the first attach and reused afterwards. onGetLayoutInflater
 * builds a separate wrapper around the inflater on every call.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles;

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

public abstract class Hilt_MusclesFragment extends BaseMaterialFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureContextWrapper and kept for the fragment's lifetime, so a later attach
     * reuses it. onAttach(Activity) compares its activity with the new one to detect a change of
     * host.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Marked volatile so that the double-checked locking in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Copied from FragmentGetContextFix's disabled flag. When it is true, getContext keeps
     * returning the old wrapper even after the base context has become null.
     */
    public boolean contextFixed = false;
    public final Object componentLock = new Object();
    /**
     * Set to true before inject runs, so that a second attach, or both onAttach overloads running
     * for one attach, inject at most once.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // contextFixed starts out false, so before the first attach a null base context yields
        // null rather than a wrapper built around null.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base class's default factory so that view models requested through this
        // fragment can be built from Hilt's bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists whose activity differs from
        // the new one, for example a fragment kept alive and re-attached to a recreated activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MusclesFragment_GeneratedInjector) generatedComponent()).inject((MusclesFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MusclesFragment_GeneratedInjector) generatedComponent()).inject((MusclesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new context wrapper, so views inflated for this
        // fragment reach its component through their context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public Hilt_MusclesFragment() {
        // Hands the fragment_muscles layout id to the base class.
        super(R.layout.fragment_muscles);
    }
}
