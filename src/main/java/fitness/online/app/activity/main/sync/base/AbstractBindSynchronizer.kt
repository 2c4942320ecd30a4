package fitness.online.app.activity.main.sync.base

import android.os.SystemClock

/**
 * Runs [performSync] on a start only when at least [intervalMillis] have passed since the last
 * sync was started, and never while the previous one is still running.
 */
abstract class AbstractBindSynchronizer(private val intervalMillis: Long) : BindSynchronizer {

    private var lastSyncStartedAt: Long? = null

    protected abstract fun performSync()

    protected abstract fun isSyncRunning(): Boolean

    protected abstract fun cancelSync()

    override fun startSync() {
        val now = SystemClock.elapsedRealtime()
        val lastStartedAt = lastSyncStartedAt
        if (lastStartedAt != null) {
            if (now - lastStartedAt < intervalMillis || isSyncRunning()) return
        }
        lastSyncStartedAt = now
        performSync()
    }

    override fun isSynced(): Boolean = lastSyncStartedAt != null && !isSyncRunning()

    override fun stopSync() {
        if (isSyncRunning()) lastSyncStartedAt = null
        cancelSync()
    }
}
