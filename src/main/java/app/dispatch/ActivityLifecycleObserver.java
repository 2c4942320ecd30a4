/*
 * Lets a ComponentActivity receive lifecycle events through a LifecycleEventObserver. Each
 * onStateChanged call passes the activity, the owner and the event to one of two static
 * ComponentActivity methods, chosen by the kind fixed at construction.
 */
package app.dispatch;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ComponentActivity.G(this.activity, lifecycleOwner, event);
                return;
            // Every kind except 0 lands here, so a caller must pass exactly 0 to reach the other
            // handler.
            default:
                ComponentActivity.M1(this.activity, lifecycleOwner, event);
                return;
        }
    }
}
