/*
 * Base for the exercise muscle tab fragment. It binds the fragment to a dependency component,
 * injects its members once, and wraps its context and layout inflater with the fragment. The
 * constructor supplies the tab's layout resource. On attach the context wrapper is built before
 * injection, and injection asks generatedComponent for a component it creates lazily under a lock.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles;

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

public abstract class Hilt_HandbookExerciseMuscleFragment extends BaseMaterialFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile, so a thread reading it outside the lock in generatedComponent never sees a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read only in getContext. When isFragmentGetContextFixDisabled returned true, a fragment
     * whose host context is gone keeps returning its old wrapper instead of null.
     */
    public boolean contextFixed;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                // This second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Until the first attach the super context is null and contextFixed is false, so the
        // fragment reports no context rather than wrapping null.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the one attaching now, or checkState throws.
        boolean sameActivity = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag is set before the component lookup, so whichever onAttach overload runs first
        // injects and the other skips.
        if (!this.injected) {
            this.injected = true;
            ((HandbookExerciseMuscleFragment_GeneratedInjector) generatedComponent()).inject((HandbookExerciseMuscleFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HandbookExerciseMuscleFragment_GeneratedInjector) generatedComponent()).inject((HandbookExerciseMuscleFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries the fragment-wrapped context, so views inflated from it see this
        // fragment's context rather than only the activity's.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Passes the muscle tab layout resource up to the superclass constructor.
     */
    public Hilt_HandbookExerciseMuscleFragment() {
        super(fitness.online.app.R.layout.fragment_handbook_exercise_muscle);
    }
}
