/*
 * Sets the shared AtomicBoolean to true when run. Both mode branches do the same thing, so the
 * mode does not change the effect, and any thread reading the flag sees the update.
 */
package app.futures;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetterRunnable implements Runnable {
    public final int mode;
    public final AtomicBoolean flag;

    public FlagSetterRunnable(AtomicBoolean atomicBoolean, int mode) {
        this.mode = mode;
        this.flag = atomicBoolean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.flag.set(true);
                return;
            default:
                this.flag.set(true);
                return;
        }
    }
}
