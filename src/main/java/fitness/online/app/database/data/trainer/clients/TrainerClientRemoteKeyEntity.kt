/*
 * Keeps one paging state row per filter key: the next cursor id, whether the end was reached, and
 * the last sync time.
 */
package fitness.online.app.database.data.trainer.clients

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The filter key is the sole primary key, so a newer state replaces the older one. A null
 * nextBeforeId is stored as SQL NULL, and endReached is stored as 0 or 1.
 */
@Entity(tableName = "trainer_client_remote_key")
data class TrainerClientRemoteKeyEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_FILTER_KEY)
    val filterKey: String,
    @ColumnInfo(name = COLUMN_NEXT_BEFORE_ID)
    val nextBeforeId: Long?,
    @ColumnInfo(name = COLUMN_END_REACHED)
    val endReached: Boolean,
    @ColumnInfo(name = COLUMN_LAST_SYNCED_AT)
    val lastSyncedAtEpochMs: Long
) {
    companion object {
        const val COLUMN_FILTER_KEY = "filter_key"
        const val COLUMN_NEXT_BEFORE_ID = "next_before_id"
        const val COLUMN_END_REACHED = "end_reached"
        const val COLUMN_LAST_SYNCED_AT = "last_synced_at"
    }
}
