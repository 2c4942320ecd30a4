/*
 * Hilt base for GuidedLineWorkoutChartSettingsFragment, giving it a lazily created component and a
 * wrapped context. generatedComponent builds one FragmentComponentManager under a lock.
 * initializeComponentContext wraps the host context the first time it runs. Attaching runs that
 * wrapping and then injects once through GuidedLineWorkoutChartSettingsFragment_GeneratedInjector,
 * which requires the concrete instance to be that fragment class. getContext and
 * onGetLayoutInflater return wrapped contexts, so child views and inflaters reach the same
 * component.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts;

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

public abstract class Hilt_GuidedLineWorkoutChartSettingsFragment<Binding extends ViewBinding, T extends BaseFragmentPresenter<?>> extends BaseFragment<Binding, T> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile because the first null test in generatedComponent runs without the lock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Set from FragmentGetContextFix when the wrapper is first built; until then it is false, so a
     * detached getContext gives null.
     */
    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    /**
     * One-shot flag, so the two onAttach overloads together inject at most once.
     */
    public boolean componentInjected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the cheap unlocked test covers the common case, and the locked
        // retest prevents duplicate managers.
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
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Reads the flag from the same host context the wrapper was built from.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached and not overridden by the flag: answer null instead of handing back the
        // wrapper.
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
        // The check fails if an existing wrapper belongs to an activity other than the one now
        // attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!componentInjected) {
            // Flag first, then injection, so an injection that throws is not retried by later
            // attaches.
            componentInjected = true;
            ((GuidedLineWorkoutChartSettingsFragment_GeneratedInjector) generatedComponent()).injectGuidedLineWorkoutChartSettingsFragment(((GuidedLineWorkoutChartSettingsFragment) this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((GuidedLineWorkoutChartSettingsFragment_GeneratedInjector) generatedComponent()).injectGuidedLineWorkoutChartSettingsFragment(((GuidedLineWorkoutChartSettingsFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets inflated views find this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
