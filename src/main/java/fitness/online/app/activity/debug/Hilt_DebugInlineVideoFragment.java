/*
 * Adds Hilt injection to the inline video debug screen; the concrete subclass must be a
 * DebugInlineVideoFragment for the injector cast to hold. A component manager is created lazily
 * under a lock. The host context is wrapped once, and getContext and onGetLayoutInflater both hand
 * out that wrapper. Injection runs on the first attach only, and view models come from a
 * Hilt-aware factory.
 */
package fitness.online.app.activity.debug;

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

public abstract class Hilt_DebugInlineVideoFragment extends BaseMaterialFragment implements GeneratedComponentManager {
    /**
     * Volatile so a thread that skips the lock after seeing a non-null value still sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true after the first injection so re-entrant or repeated attaches do not inject twice.
     */
    public boolean injected = false;

    public Hilt_DebugInlineVideoFragment() {
        super(R.layout.fragment_debug_inline_video);
    }

    @Override
    public final Object generatedComponent() {
        // Cheap unsynchronized check first; the repeated check under componentLock stops a racing
        // thread from replacing a manager that was just created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextFixed = false;

    /**
     * Both the wrapper and the fix flag are fixed on the first call after attach and never
     * refreshed.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context, unless the flag captured with the wrapper
        // was true, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models marked for Hilt get their dependencies from
        // this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails fast when a second attach brings a different activity, because the cached wrapper
        // belongs to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DebugInlineVideoFragment_GeneratedInjector) generatedComponent()).inject((DebugInlineVideoFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both overloads follow the same guard, so the injection happens once whichever runs
        // first.
        if (!injected) {
            injected = true;
            ((DebugInlineVideoFragment_GeneratedInjector) generatedComponent()).inject((DebugInlineVideoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper means child views see the same Hilt-aware context that
        // getContext returns.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
