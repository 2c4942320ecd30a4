/*
 * Base class for the training diet fragment that hooks it into Hilt injection and fixes its layout
 * to the diet layout resource. The first attach wraps the host context, the
 * FragmentComponentManager is created lazily on first use, and injectDietFragment runs exactly
 * once guarded by the injected flag. Afterwards getContext, layout inflation and view model
 * creation all go through the wrapper and component, so code in the subclass can rely on injected
 * members from onAttach onward.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet;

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

public abstract class Hilt_TrainingDietFragment extends BaseMaterialFragment implements GeneratedComponentManager {
    public Hilt_TrainingDietFragment() {
        // Hands the diet layout resource id to the BaseMaterialFragment constructor.
        super(R.layout.fragment_diet);
        this.contextFixed = false;
        this.componentLock = new Object();
        this.injected = false;
    }
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so a manager assigned under the lock is seen fully built by threads that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixed;
    public final Object componentLock;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Runs once per fragment; later calls return the same manager's component.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach this returns null only when the flag is false; with it true the earlier
        // wrapper is returned instead.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built from the superclass context, which is set once super.onAttach has run.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must point to this same activity, otherwise the state
        // check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag is raised before injecting, so the other overload running in the same attach
        // does nothing.
        if (!this.injected) {
            this.injected = true;
            ((TrainingDietFragment_GeneratedInjector) this.generatedComponent()).injectDietFragment((TrainingDietFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TrainingDietFragment_GeneratedInjector) this.generatedComponent()).injectDietFragment((TrainingDietFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle inBundle) {
        LayoutInflater base = super.onGetLayoutInflater(inBundle);
        // Wrapping the base inflater's context lets views inflated here see the fragment
        // component.
        return base.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the component, others from the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
