/*
 * Sets up a Dagger Hilt context for the muscle group selection sheet and injects it once on
 * attach. The component comes from generatedComponent, which is inherited from
 * BaseBottomSheetDialogWithBottomFragment, and is cast to
 * MuscleGroupSelectionBottomSheetFragment_GeneratedInjector. Both onAttach overloads build the
 * context wrapper before calling inject(). getContext and onGetLayoutInflater then hand out
 * contexts that wrap this fragment.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogWithBottomFragment;

/**
 * Base for MuscleGroupSelectionBottomSheetFragment. Injection goes through inject(), and any other subclass
 * fails the cast.
 */
public abstract class Hilt_MuscleGroupSelectionBottomSheetFragment extends BaseBottomSheetDialogWithBottomFragment {
    /**
     * Built on the first ensureContext call and kept, so a later attach can be checked against its
     * activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixed = false;
    /**
     * Turned on before the injector is called, so the body of inject() runs at most once per
     * instance however often inject() is called.
     */
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MuscleGroupSelectionBottomSheetFragment_GeneratedInjector) generatedComponent()).inject((MuscleGroupSelectionBottomSheetFragment) this);
        }
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same base context as the wrapper; getContext uses it when the base
            // context is null.
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and a false flag this returns null; otherwise the kept wrapper is
        // returned.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Re-attaching to a different activity than the one the wrapper was built for makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new fragment-bound wrapper is made on every call, independent of contextWrapper, for
        // the views this inflater creates.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
