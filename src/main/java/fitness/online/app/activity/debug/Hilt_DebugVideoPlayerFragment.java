/*
 * Hilt base for the debug video player screen; the subclass must be a DebugVideoPlayerFragment or
 * the injector cast fails. A component manager is created on first request under double-checked
 * locking. A single context wrapper built on attach serves getContext and the inflater. Fields are
 * injected once on first attach, and view models come through a factory that also covers Hilt view
 * models.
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

public abstract class Hilt_DebugVideoPlayerFragment extends BaseMaterialFragment implements GeneratedComponentManager {
    /**
     * Volatile so readers outside the lock see the manager only once it is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run during one attach.
     */
    public boolean injected = false;

    public Hilt_DebugVideoPlayerFragment() {
        super(R.layout.fragment_debug);
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, and the inner re-check stops two
        // threads from each creating a manager.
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
     * Idempotent after the first call, so the wrapper keeps the host context it was first built
     * from.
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
        // Returns null while detached, unless the fix flag captured at wrapper creation was true,
        // in which case the old wrapper is still returned.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt-annotated view models be created with injected dependencies; other view models
        // use the inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // If a second attach brings a different activity, this throws instead of keeping a wrapper
        // tied to the previous one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DebugVideoPlayerFragment_GeneratedInjector) generatedComponent()).inject((DebugVideoPlayerFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Whichever overload sees the flag false injects first; the other then skips injection.
        if (!injected) {
            injected = true;
            ((DebugVideoPlayerFragment_GeneratedInjector) generatedComponent()).inject((DebugVideoPlayerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives views inflated here the same wrapper context that getContext
        // returns.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
