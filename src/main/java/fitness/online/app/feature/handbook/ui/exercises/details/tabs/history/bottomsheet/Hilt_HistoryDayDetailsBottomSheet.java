/*
 * Base for the history-day bottom sheet. It ties the fragment to a dependency component, injects
 * its members once on attach, and hands out a context and layout inflater wrapped with the
 * fragment. generatedComponent builds the FragmentComponentManager lazily under
 * componentManagerLock. On attach, the context wrapper is built first and injection then runs
 * through that component.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet;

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

import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment;

public abstract class Hilt_HistoryDayDetailsBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile, so the null check in generatedComponent that runs outside the lock sees a manager
     * that another thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set from the fix flag when the wrapper is built. When true, getContext keeps returning the
     * existing wrapper even after the host context becomes null.
     */
    public boolean contextFixed;
    public boolean injected;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    public final void inject() {
        // The flag is set before injecting, so when both onAttach overloads run, or attach
        // repeats, members are injected only once.
        if (!injected) {
            injected = true;
            ((HistoryDayDetailsBottomSheet_GeneratedInjector) generatedComponent()).inject((HistoryDayDetailsBottomSheet) this);
        }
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
        // Before the first attach the super context is null and contextFixed is still false, so
        // this returns null instead of wrapping a null context.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A first attach passes because no wrapper exists yet. A reattach passes only if the
        // wrapper still points at the same activity.
        boolean sameActivity = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get the fragment-wrapped context instead of the plain
        // host context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
