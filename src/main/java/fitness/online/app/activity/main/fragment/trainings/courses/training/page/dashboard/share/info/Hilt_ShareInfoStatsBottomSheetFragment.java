/*
 * Base class for the share info stats bottom sheet that connects it to Hilt injection. On attach
 * it wraps the host context once in a fragment context wrapper, then asks a lazily created
 * FragmentComponentManager for the component and runs inject at most once. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context, and the view model
 * factory is routed through Hilt's defaults. The expected order is attach, wrap, inject, then
 * inflate.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment;

public abstract class Hilt_ShareInfoStatsBottomSheetFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public Hilt_ShareInfoStatsBottomSheetFragment() {
        this.contextFixed = false;
        this.injected = false;
    }
    /**
     * Null until the first attach, then built once and reused on every later attach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the old wrapper after detach instead of null.
     */
    public boolean contextFixed;
    /**
     * Set before the component is fetched, so a second attach or the other overload skips
     * injection.
     */
    public boolean injected;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock so two threads racing past the outer check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: after detach the superclass returns null; with contextFixed false the caller
        // gets null, with it true the wrapper from the earlier attach.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The injector declares no members, so only the casts and the null check remain.
        ShareInfoStatsBottomSheetFragment_GeneratedInjector injector = (ShareInfoStatsBottomSheetFragment_GeneratedInjector) this.generatedComponent();
        ShareInfoStatsBottomSheetFragment fragment = (ShareInfoStatsBottomSheetFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a wrapper already exists for a different activity, such as a fragment kept
        // across activity recreation and attached again.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle inBundle) {
        LayoutInflater base = super.onGetLayoutInflater(inBundle);
        // Cloning into the wrapper lets views inflated by this fragment reach the fragment's
        // component, not only the activity's.
        return base.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this));
    }
}
