/*
 * Launches the invalidated coroutine in the database's coroutine scope on context s when the
 * LiveData has active observers.
 */
package androidx.room;

import kotlinx.coroutines.BuildersKt;

public final class e implements Runnable {

    public final RoomTrackingLiveData a;

    public e(RoomTrackingLiveData liveData) {
        this.a = liveData;
    }

    @Override
    public final void run() {
        final RoomTrackingLiveData liveData = this.a;
        final boolean hasActiveObservers = liveData.c > 0;
        // The compare-and-set makes later runs skip the launch while p stays true.
        if (liveData.p.compareAndSet(false, true) && hasActiveObservers) {
            BuildersKt.b(liveData.l.getCoroutineScope(), liveData.s, null, new RoomTrackingLiveData$invalidated$1(liveData, null), 2);
        }
    }

}
