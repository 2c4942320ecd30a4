/*
 * Choreographer frame callback with two behaviours chosen by mode. Mode 0 runs the wrapped
 * Runnable and ignores the frame time. Any other mode resumes the target as a coroutine
 * continuation, passing it the frame time in nanoseconds.
 */
package app.frame;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int mode;
    public final Runnable target;

    public FrameCallbackTask(int mode, Runnable target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        switch (this.mode) {
            case 0:
                ((Runnable) this.target).run();
                return;
            default:
                // The target is a suspended continuation waiting for the next frame time.
                CancellableContinuation cancellableContinuation = (CancellableContinuationImpl) this.target;
                // Resuming undispatched with the Main dispatcher lets the continuation run in this
                // callback's call, without being posted again, and it receives frameTimeNanos as
                // its value.
                cancellableContinuation.resumeUndispatched(Dispatchers.getMain(), frameTimeNanos);
                return;
        }
    }
}
