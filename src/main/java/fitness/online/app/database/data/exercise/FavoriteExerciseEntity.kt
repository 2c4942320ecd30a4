/*
 * Marks an exercise as a favorite, keeping its server id and sync state.
 */
package fitness.online.app.database.data.exercise

import fitness.online.app.database.data.common.sync.SyncStatus

data class FavoriteExerciseEntity(
    val exerciseId: Long,
    val serverId: Long,
    val syncStatus: SyncStatus
)
