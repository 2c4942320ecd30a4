/*
 * Stores one row per post in post_new_comments, keyed by post_id, saying whether that post has
 * unseen new comments.
 */
package fitness.online.app.database.data.post.postnewcomments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "post_new_comments")
data class PostNewCommentFlagEntity(
    @PrimaryKey
    @ColumnInfo(name = "post_id")
    val postId: Long,
    @ColumnInfo(name = "has_new_comments")
    val hasNewComments: Boolean,
)
