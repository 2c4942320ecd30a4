/*
 * Hilt base for ExerciseHistoryWidgetSettingsFragment: it owns one lazily created
 * FragmentComponentManager and a context wrapper built from the host context. On the first attach
 * it builds the wrapper, then casts the component to
 * ExerciseHistoryWidgetSettingsFragment_GeneratedInjector and injects the subclass, so the
 * concrete fragment must be that class or the cast fails. getContext, the view-model factory and
 * the layout inflater all expose the wrapped context or component, so anything the fragment
 * creates shares the same dependencies.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory;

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

public abstract class Hilt_ExerciseHistoryWidgetSettingsFragment<Binding extends ViewBinding, T extends BaseFragmentPresenter<?>> extends BaseFragment<Binding, T> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Read outside the lock in generatedComponent, so volatile is needed for other threads to see
     * a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean disableGetContextFix = false;

    /**
     * Private monitor for creating the manager, kept apart from the fragment's own lock.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Stays true after the first injection, so a second onAttach call skips injecting again.
     */
    public boolean componentInjected = false;

    @Override
    public final Object generatedComponent() {
        // Lock only while the manager is still missing, and recheck inside so two callers cannot
        // build two managers.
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
        // Builds the wrapper only once; later calls keep the wrapper from the first host context.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null for a detached fragment unless the fix flag, read when the wrapper was
        // built, disabled this.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands view-model creation to Hilt's fragment factory, falling back to the default
        // factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper already bound to another activity means the instance survived into a new host,
        // which this check rejects.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!componentInjected) {
            // Marked injected before the call, so if injection throws it is not attempted again.
            componentInjected = true;
            ((ExerciseHistoryWidgetSettingsFragment_GeneratedInjector) generatedComponent()).injectExerciseHistoryWidgetSettingsFragment(((ExerciseHistoryWidgetSettingsFragment) this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((ExerciseHistoryWidgetSettingsFragment_GeneratedInjector) generatedComponent()).injectExerciseHistoryWidgetSettingsFragment(((ExerciseHistoryWidgetSettingsFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapped context, letting them reach this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
