/*
 * Links posts to media assets in post_media_cross_ref, one row per pair; PostFullJoin reaches a
 * post's media through this table.
 */
package fitness.online.app.database.data.post

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.media.MediaAssetEntity.Companion.COLUMN_ID as MEDIA_ID
import fitness.online.app.database.data.post.PostEntity.Companion.COLUMN_ID as POST_ID
import fitness.online.app.database.data.post.PostMediaCrossRef.Companion.POST_MEDIA_MEDIA_ID
import fitness.online.app.database.data.post.PostMediaCrossRef.Companion.POST_MEDIA_POST_ID

/**
 * The pair is the primary key, so an asset is attached to a post at most once. CASCADE on both
 * keys removes link rows when the post or the asset is deleted, and each side is indexed for
 * lookups.
 */
@Entity(
    tableName = "post_media_cross_ref",
    primaryKeys = [POST_MEDIA_POST_ID, POST_MEDIA_MEDIA_ID],
    foreignKeys = [
        ForeignKey(
            entity = PostEntity::class,
            parentColumns = [POST_ID],
            childColumns = [POST_MEDIA_POST_ID],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = MediaAssetEntity::class,
            parentColumns = [MEDIA_ID],
            childColumns = [POST_MEDIA_MEDIA_ID],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(POST_MEDIA_POST_ID), Index(POST_MEDIA_MEDIA_ID)]
)
data class PostMediaCrossRef(
    @ColumnInfo(POST_MEDIA_POST_ID)
    val postId: Long,
    @ColumnInfo(POST_MEDIA_MEDIA_ID)
    val mediaId: Long
){
    /**
     * Column names shared with the junction declaration in PostFullJoin.
     */
    companion object{
        const val POST_MEDIA_POST_ID = "post_id"
        const val POST_MEDIA_MEDIA_ID = "media_id"
    }
}
