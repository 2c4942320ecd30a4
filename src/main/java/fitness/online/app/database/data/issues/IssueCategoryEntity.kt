/*
 * Room row for one issue category in issue_categories, keyed by its id.
 */
package fitness.online.app.database.data.issues

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "issue_categories")
data class IssueCategoryEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "title") val title: String,
)
