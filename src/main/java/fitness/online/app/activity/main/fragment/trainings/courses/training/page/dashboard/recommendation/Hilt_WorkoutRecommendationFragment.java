/*
 * Adds Hilt injection to a BaseFragment subclass. On attach the host context is wrapped in a Hilt
 * FragmentContextWrapper, and WorkoutRecommendationFragment is injected once through the
 * fragment's component. getContext and the layout inflater both return that wrapper, so inflated
 * views and later lookups share one component. The component manager is created lazily under a
 * lock, and ViewModels come from Hilt's fragment factory.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation;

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

import fitness.online.app.mvp.BaseFragment;
import fitness.online.app.mvp.BaseFragmentPresenter;

public abstract class Hilt_WorkoutRecommendationFragment<Binding extends ViewBinding, T extends BaseFragmentPresenter<?>> extends BaseFragment<Binding, T> implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so that a thread doing the unlocked check in generatedComponent sees a manager that
     * is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixed = false;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so a second onAttach overload firing for the same attachment
     * does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists, and the inner one ensures two
        // threads racing here create just one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored together with the wrapper, on the first call only, and consulted by
            // getContext when the fragment has no host context.
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, before attach or after detach, null comes back unless the flag is
        // set, rather than a leftover wrapper.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited default factory, which is passed in as its
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Attaching a second time to a different activity while a wrapper exists throws
        // IllegalStateException, since the old wrapper would still point at the previous activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((WorkoutRecommendationFragment_GeneratedInjector) generatedComponent()).inject((WorkoutRecommendationFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((WorkoutRecommendationFragment_GeneratedInjector) generatedComponent()).inject((WorkoutRecommendationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper built from itself, so views inflated by this
        // fragment get the Hilt context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
