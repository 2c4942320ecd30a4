/*
 * Gson model of one blacklist record: the user it targets, the record's own id, and five separate
 * restriction flags. hasAnyRestriction folds those flags into one answer.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName

class BlockedUserRecordDto(
        @SerializedName("blacklisted_user_id")
        val blacklistedUserId: Long,
        @SerializedName("id")
        val recordId: Long,
        @SerializedName("block_profile")
        val isBlocked: Boolean,
        @SerializedName("hide_posts")
        val hidePosts: Boolean,
        @SerializedName("deny_incoming_messages")
        val denyIncomingMessages: Boolean,
        @SerializedName("hide_post_comments")
        val hidePostComments: Boolean,
        @SerializedName("deny_comment_my_posts")
        val denyCommentingMyPosts: Boolean
) {
    /**
     * True if at least one flag is set, so a record with only hidePosts true still gives true.
     */
    fun hasAnyRestriction(): Boolean =
            isBlocked || hidePosts || denyIncomingMessages || hidePostComments || denyCommentingMyPosts

}
