package fitness.online.app.database.data.upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * With autoGenerate, insert with id 0 to let SQLite assign the id. The guid is kept as text.
 */
@Entity(tableName = "photo_uploads")
@OptIn(ExperimentalUuidApi::class)
data class PhotoUploadEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "guid")
    val guid: Uuid,
    @ColumnInfo(name = "path")
    val path: String,
    @ColumnInfo(name = "status")
    val status: String,
)
