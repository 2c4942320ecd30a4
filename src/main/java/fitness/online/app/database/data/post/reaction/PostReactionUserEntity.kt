/*
 * Defines the stored row for one user's reaction of one kind on one post.
 */
package fitness.online.app.database.data.post.reaction

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import fitness.online.app.core.domain.model.post.PostReactionKind

/**
 * The composite key allows each user only once per post and kind; the (post_id, kind) index covers
 * the filter that every reaction query uses.
 */
@Entity(
    tableName = "post_reaction_user",
    primaryKeys = ["post_id", "kind", "user_id"],
    indices = [Index(value = ["post_id", "kind"])],
)
data class PostReactionUserEntity(
    @ColumnInfo(name = COLUMN_POST_ID)
    val postId: Long,
    @ColumnInfo(name = COLUMN_KIND)
    val kind: PostReactionKind,
    @ColumnInfo(name = COLUMN_USER_ID)
    val userId: Long,
    @ColumnInfo(name = "first_name")
    val firstName: String?,
    @ColumnInfo(name = "last_name")
    val lastName: String?,
    @ColumnInfo(name = "avatar_url")
    val avatarUrl: String?,
) {
    /**
     * Names for the key columns only; the profile columns use literal names.
     */
    companion object {
        const val COLUMN_POST_ID = "post_id"
        const val COLUMN_KIND = "kind"
        const val COLUMN_USER_ID = "user_id"
    }
}
