/*
 * Ties CourseHistoryFragment to its Hilt fragment component. The component manager is built on the
 * first generatedComponent call and then reused for injection. One context wrapper is made from
 * the host context. getContext returns that wrapper, and the layout inflater is cloned onto a
 * wrapper as well. Both onAttach overloads create the wrapper before the first injection.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises;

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

import fitness.online.app.mvp.BaseRefreshFragment;
import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract;

/**
 * Base for CourseHistoryFragment: creates the fragment component lazily, wraps the context and
 * injects once per instance on attach.
 */
public abstract class Hilt_CourseHistoryFragment<B extends ViewBinding, T extends BaseRefreshFragmentContract.Presenter<?>> extends BaseRefreshFragment<B, T> implements GeneratedComponentManager {
    public Hilt_CourseHistoryFragment() {
        this.contextFixed = false;
        this.componentLock = new Object();
        this.injected = false;
    }
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixed;
    public final Object componentLock;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under componentLock stops two threads from each creating one.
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
        // Before attach, super.getContext() is null, so null is returned. Once contextFixed has
        // been set by an earlier wrap, the existing wrapper is returned even without a host
        // context.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextFixed is true when the library's getContext fix is disabled for this host;
            // the wrapper then keeps being handed out after detach.
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is never rebuilt, so a later attach must come from the activity it was made
        // for; attaching to another activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            // injected is set before injectCourseHistoryFragment runs, so a nested or repeated attach does
            // not inject again, and a failed injection is not retried.
            this.injected = true;
            ((CourseHistoryFragment_GeneratedInjector) this.generatedComponent()).injectCourseHistoryFragment((CourseHistoryFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one has no same-activity check.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CourseHistoryFragment_GeneratedInjector) this.generatedComponent()).injectCourseHistoryFragment((CourseHistoryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle inBundle) {
        LayoutInflater base = super.onGetLayoutInflater(inBundle);
        // Views inflated by this fragment get a context wrapped around the base inflater's, tied
        // to this fragment.
        return base.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models of this fragment come from Hilt's factory, which falls back to the default
        // factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
