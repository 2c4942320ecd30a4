/*
 * Stores SyncStatus as its integer value.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import fitness.online.app.database.data.common.sync.SyncStatus

class SyncStatusConverter {
    @TypeConverter
    fun fromSyncStatus(status: SyncStatus): Int = status.value

    @TypeConverter
    fun toSyncStatus(value: Int): SyncStatus = SyncStatus.entries.find { it.value == value }
        ?: SyncStatus.SYNCED
}
