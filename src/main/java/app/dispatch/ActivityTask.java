/*
 * Runnable that calls one of two static ComponentActivity methods on the held activity when run.
 * Kind 0 selects the first method and any other value selects the second.
 */
package app.dispatch;

import androidx.activity.ComponentActivity;

public final class ActivityTask implements Runnable {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityTask(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity.H1(this.activity);
                return;
            default:
                ComponentActivity.a2(this.activity);
                return;
        }
    }
}
