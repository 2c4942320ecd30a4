/*
 * Base class for the training pharmacy fragment that joins it to Hilt injection while passing
 * binding type B and presenter type T on to BaseFragment. On attach it wraps the host context
 * once, builds the FragmentComponentManager lazily and calls injectPharmacyFragment a single time.
 * The wrapper then backs getContext and every inflater this fragment hands out, and the default
 * view model factory is wrapped so Hilt view models can be created here.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy;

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

public abstract class Hilt_TrainingPharmacyFragment<B extends ViewBinding, T extends BaseFragmentPresenter<?>> extends BaseFragment<B, T> implements GeneratedComponentManager {
    public Hilt_TrainingPharmacyFragment() {
        this.contextFixed = false;
        this.componentLock = new Object();
        this.injected = false;
    }
    /**
     * Stays null until the first attach; after that it is reused for the fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixed;
    /**
     * Lock for the one-time creation of componentManager, shared by every caller of
     * generatedComponent.
     */
    public final Object componentLock;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // First check skips the lock once the manager exists; the second, inside, prevents
        // duplicate creation.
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
        // Null before attach; after detach null too, unless contextFixed kept the old wrapper
        // available.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decides from the superclass context whether the wrapper may outlive detach.
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity with an existing wrapper makes this check fail.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both overloads can run on one attach, so this flag limits injectPharmacyFragment to one
        // call.
        if (!this.injected) {
            this.injected = true;
            ((TrainingPharmacyFragment_GeneratedInjector) this.generatedComponent()).injectPharmacyFragment((TrainingPharmacyFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TrainingPharmacyFragment_GeneratedInjector) this.generatedComponent()).injectPharmacyFragment((TrainingPharmacyFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle inBundle) {
        LayoutInflater base = super.onGetLayoutInflater(inBundle);
        // Views inflated through this clone reach the fragment component.
        return base.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models use the component; others fall back to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
