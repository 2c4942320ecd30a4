/*
 * Maps a blocked user's record id and five blocking flags between the blacklist_users table and
 * the domain BlockedUserFlags. The column names differ from the domain names; for example,
 * block_personal_messages maps to blockIncomingMessages and block_any_comments maps to
 * hideThisUserComments. Each row is keyed by the blocked user's id, so there is at most one stored
 * record per blocked user.
 */
package fitness.online.app.database.data.user.blacklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags

/**
 * One row per blocked user, keyed by blacklisted_user_id. The five flags are stored as 1 or 0.
 */
@Entity(tableName = "blacklist_users")
data class BlockedUserEntity(
    @PrimaryKey
    @ColumnInfo(name = "blacklisted_user_id")
    val blacklistedUserId: Long,
    @ColumnInfo(name = "record_id")
    val recordId: Long,
    @ColumnInfo(name = "block_full")
    val blockFull: Boolean,
    @ColumnInfo(name = "block_posts")
    val blockPosts: Boolean,
    @ColumnInfo(name = "block_personal_messages")
    val blockPersonalMessages: Boolean,
    @ColumnInfo(name = "block_any_comments")
    val blockAnyComments: Boolean,
    @ColumnInfo(name = "block_my_posts_comments")
    val blockMyPostsComments: Boolean,
) {

    /** The stored flags are returned as they are, without the [BlockedUserFlags.create] rules */
    fun toDomain(): BlockedUserFlags = BlockedUserFlags(
        recordId = recordId,
        blockedUserId = blacklistedUserId,
        isFullBlocked = blockFull,
        hideThisUserPosts = blockPosts,
        blockIncomingMessages = blockPersonalMessages,
        hideThisUserComments = blockAnyComments,
        blockCommentingMyPosts = blockMyPostsComments,
    )

    companion object {
        fun fromDomain(flags: BlockedUserFlags): BlockedUserEntity = BlockedUserEntity(
            blacklistedUserId = flags.blockedUserId,
            recordId = flags.recordId,
            blockFull = flags.isFullBlocked,
            blockPosts = flags.hideThisUserPosts,
            blockPersonalMessages = flags.blockIncomingMessages,
            blockAnyComments = flags.hideThisUserComments,
            blockMyPostsComments = flags.blockCommentingMyPosts,
        )
    }
}
