/*
 * Room entity for the media_asset table, one row per asset keyed by id, with nullable size,
 * sequence and url columns, converting to and from the domain MediaAsset field by field.
 */
package fitness.online.app.database.data.media

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.media.MediaAssetType

@Entity(tableName = "media_asset")
data class MediaAssetEntity(
    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "type")
    val type: MediaAssetType,
    @ColumnInfo(name = "width")
    val width: Int?,
    @ColumnInfo(name = "height")
    val height: Int?,
    @ColumnInfo(name = "sequence")
    val sequence: Int?,
    @ColumnInfo(name = "url")
    val url: String?
) {
    companion object {
        const val COLUMN_ID = "id"

        /**
         * Arguments are positional, so parameter order here and in MediaAsset must match; width,
         * height and sequence share a type and would swap silently.
         */
        fun fromDomain(asset: MediaAsset) = asset.run {
            MediaAssetEntity(id, type, width, height, sequence, url)
        }
    }

    fun toDomain() = MediaAsset(id, type, width, height, sequence, url)
}
