/*
 * Stores one row per course listed under a filter key, with the course's invoice id, the client id
 * and a position for ordering. The composite key (filter_key, course_id) allows a course only once
 * per filter, so a second row with the same pair conflicts.
 */
package fitness.online.app.database.data.trainer.clients

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "trainer_client_filter_mapping",
    primaryKeys = ["filter_key", "course_id"]
)
data class TrainerClientFilterMappingEntity(
    @ColumnInfo(name = COLUMN_FILTER_KEY)
    val filterKey: String,

    @ColumnInfo(name = COLUMN_COURSE_ID)
    val courseId: Long,

    @ColumnInfo(name = COLUMN_INVOICE_ID)
    val invoiceId: Long,

    @ColumnInfo(name = COLUMN_CLIENT_ID)
    val clientId: Long,

    @ColumnInfo(name = COLUMN_POSITION)
    val position: Long,

    @ColumnInfo(name = COLUMN_INSERTED_AT)
    val insertedAtEpochMs: Long
) {
    /**
     * These names are reused as relation columns in TrainerClientFilterMappingFullJoin, so
     * renaming one changes the schema and the joins.
     */
    companion object {
        const val COLUMN_FILTER_KEY = "filter_key"
        const val COLUMN_COURSE_ID = "course_id"
        const val COLUMN_INVOICE_ID = "invoice_id"
        const val COLUMN_CLIENT_ID = "client_id"
        const val COLUMN_POSITION = "position"
        const val COLUMN_INSERTED_AT = "inserted_at"
    }
}
