/*
 * Room entity for one trainer feedback record, stored in the recalls table and keyed by recall_id
 * alone.
 */
package fitness.online.app.database.data.trainer.feedback

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * position is written to the ordinal column, and the first-page query sorts on that column.
 */
@Entity(tableName = "recalls")
data class RecallEntity(
    @PrimaryKey @ColumnInfo("recall_id") val id: Long,
    @ColumnInfo("trainer_id") val trainerId: Long,
    @ColumnInfo("user_id") val userId: Long,
    @ColumnInfo("recall_text") val text: String?,
    @ColumnInfo("rating") val rating: Int,
    @ColumnInfo("number") val number: Int,
    @ColumnInfo("created_at") val createdAt: Instant?,
    @ColumnInfo("updated_at") val updatedAt: Instant?,
    @ColumnInfo("ordinal") val position: Int
)
