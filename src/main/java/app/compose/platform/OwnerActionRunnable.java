/*
 * Runs a stored Kotlin function when executed as a Runnable, with the variant field choosing how.
 * Variant 0 wraps the call in a named systrace section so it shows up in traces. Every other
 * value, 1 through 6 and the default, just invokes the function.
 */
package app.compose.platform;

import android.os.Trace;

import kotlin.jvm.functions.Function0;

public final class OwnerActionRunnable implements Runnable {
    // selects which of the merged callbacks this instance stands for
    public final int variant;
    public final Function0 action;

    public OwnerActionRunnable(int i2, Function0 function0) {
        this.variant = i2;
        this.action = function0;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.action;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    function0.invoke();
                    return;
                } finally {
                    Trace.endSection();
                }
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                this.action.invoke();
                return;
            case 5:
                this.action.invoke();
                return;
            case 6:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
