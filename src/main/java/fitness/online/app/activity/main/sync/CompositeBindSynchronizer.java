/*
 * Treats an array of synchronizers as one by forwarding start and stop to each in array order, and
 * reports synced only when all of them are.
 */
package fitness.online.app.activity.main.sync;

import fitness.online.app.activity.main.sync.base.BindSynchronizer;

public final class CompositeBindSynchronizer implements BindSynchronizer {

    public final BindSynchronizer[] synchronizers;

    public CompositeBindSynchronizer(BindSynchronizer... synchronizers) {
        // The varargs array is stored as passed; with no arguments it is empty.
        this.synchronizers = synchronizers;
    }

    @Override
    public final void startSync() {
        for (BindSynchronizer synchronizer : synchronizers) {
            synchronizer.startSync();
        }
    }

    @Override
    public final boolean isSynced() {
        // Stops at the first unsynced member; an empty array yields true.
        for (BindSynchronizer synchronizer : synchronizers) {
            if (!synchronizer.isSynced()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void stopSync() {
        for (BindSynchronizer synchronizer : synchronizers) {
            synchronizer.stopSync();
        }
    }

}
