/*
 * Hilt base for TrainingDashboardFragmentV2, which fixes the dashboard layout and supplies
 * injection. A single FragmentComponentManager is made lazily under a lock. A wrapper around the
 * host context is built on first attach or getContext. The first attach injects through
 * TrainingDashboardFragmentV2_GeneratedInjector, so the concrete instance must be
 * TrainingDashboardFragmentV2. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * inflated views and other context users reach the same component.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main;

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

public abstract class Hilt_TrainingDashboardFragmentV2 extends BaseMaterialFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile so that the unlocked read in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads run, or when attach repeats.
     */
    public boolean componentInjected = false;

    public Hilt_TrainingDashboardFragmentV2() {
        // Hands the dashboard layout resource to BaseMaterialFragment's constructor.
        super(R.layout.fragment_dashboard);
    }

    @Override
    public final Object generatedComponent() {
        // Outer test avoids locking after creation; the inner test under the lock stops a race
        // that would create two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the fix flag; later calls change
        // nothing.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host and the flag not set, this returns null rather than a wrapper left from
        // earlier.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper exists and was built on a different activity than the one attaching
        // now.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag flips before injection, so an injection that throws is not repeated.
        if (!componentInjected) {
            componentInjected = true;
            ((TrainingDashboardFragmentV2_GeneratedInjector) generatedComponent()).injectTrainingDashboardFragmentV2(((TrainingDashboardFragmentV2) this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((TrainingDashboardFragmentV2_GeneratedInjector) generatedComponent()).injectTrainingDashboardFragmentV2(((TrainingDashboardFragmentV2) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapped context, so they can resolve this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
