/*
 * Defers a call on a DrmSessionEventListener as a Runnable. When run, it reads windowIndex and
 * mediaPeriodId from the dispatcher and passes them to one of three listener methods chosen by
 * type.
 */
package drm.session;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventDispatchTask implements Runnable {
    /**
     * 0 selects J, 1 selects H, and every other value, including negatives, selects x.
     */
    public final int type;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmEventDispatchTask(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.type = i;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The fields are read from the dispatcher when the task runs, not when it is
                // constructed, so the values current at run time are delivered.
                DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                this.listener.J(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId);
                return;
            }
            case 1: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                this.listener.H(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId);
                return;
            }
            default: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                this.listener.x(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId);
                return;
            }
        }
    }
}
