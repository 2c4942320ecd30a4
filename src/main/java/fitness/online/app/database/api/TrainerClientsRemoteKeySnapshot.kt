package fitness.online.app.database.api

/**
 * Immutable cursor state for one client filter: the next cursor, an end-reached flag, and the last
 * sync time in epoch milliseconds.
 */
data class TrainerClientsRemoteKeySnapshot(
    val nextBeforeId: Long?,
    val endReached: Boolean,
    val lastSyncedAtEpochMs: Long,
)
