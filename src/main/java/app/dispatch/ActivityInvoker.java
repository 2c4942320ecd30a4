/*
 * Wraps a ComponentActivity as a Kotlin Function0. Each invoke returns the result of one of five
 * static ComponentActivity methods, chosen by the kind fixed at construction and applied to the
 * held activity.
 */
package app.dispatch;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityInvoker implements Function0 {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityInvoker(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComponentActivity.g2(this.activity);
            case 1:
                return ComponentActivity.o1(this.activity);
            case 2:
                return ComponentActivity.J1(this.activity);
            case 3:
                return ComponentActivity.O0(this.activity);
            // Any kind outside 0 to 3, negatives included, falls through to this branch.
            default:
                return ComponentActivity.J0(this.activity);
        }
    }
}
