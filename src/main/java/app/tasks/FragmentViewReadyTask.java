/*
 * Runnable that guards an action behind the fragment's view state. The checks happen when run is
 * called, not at construction, so a view destroyed or detached in between turns the run into a
 * no-op and the action is dropped, not retried.
 */
package app.tasks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class FragmentViewReadyTask implements Runnable {

    public final int kind;
    public final Fragment fragment;
    public final View view;
    public final Function0 action;

    public FragmentViewReadyTask(Fragment fragment, View view, Function0 action, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
        this.action = action;
    }

    // Runs the action only while the fragment's view exists, is added and attached to a window.
    @Override public final void run() {
        switch (kind) {
            case 0: {
                Fragment host = this.fragment;
                // The view lifecycle owner LiveData can hold null, and each null is carried
                // through to a null state, which counts as not created.
                LifecycleOwner owner = host.getViewLifecycleOwnerLiveData().getValue();
                Lifecycle lifecycle = owner == null ? null : owner.getLifecycle();
                Lifecycle.State state = lifecycle == null ? null : lifecycle.getCurrentState();
                // CREATED or later means the view lifecycle is still live; DESTROYED and
                // INITIALIZED both fail isAtLeast.
                boolean lifecycleCreated = state != null && state.isAtLeast(Lifecycle.State.CREATED);
                Boolean viewAdded = host.getView() != null && host.isAdded();
                if (lifecycleCreated && viewAdded &&
                    this.view.isAttachedToWindow()) {
                    action.invoke();
                }
                break;
            }
            // Any kind other than 0 runs the same checks and the same action.
            default: {
                Fragment host = this.fragment;
                LifecycleOwner owner = host.getViewLifecycleOwnerLiveData().getValue();
                Lifecycle lifecycle = owner == null ? null : owner.getLifecycle();
                Lifecycle.State state = lifecycle == null ? null : lifecycle.getCurrentState();
                boolean lifecycleCreated = state != null && state.isAtLeast(Lifecycle.State.CREATED);
                Boolean viewAdded = host.getView() != null && host.isAdded();
                if (lifecycleCreated && viewAdded &&
                    this.view.isAttachedToWindow()) {
                    action.invoke();
                }
            }
        }
    }
}
