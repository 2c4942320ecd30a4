/*
 * Holds one user's block settings toward another user, keyed by a record id and the blocked user's
 * id. The create factory enforces two rules: a full block turns every flag on, and hiding comments
 * also turns on blocking comments on my posts. copy routes its changes through create, so both
 * rules still hold after any change made that way. The public primary constructor applies neither
 * rule, so values built with it directly are stored exactly as given. Because this is not a data
 * class, equals, hashCode and toString are written by hand over all seven fields.
 */
package fitness.online.app.core.domain.model.blacklist

/**
 * Flags of blocked users
 */
class BlockedUserFlags(
    val recordId: Long,
    val blockedUserId: Long,
    val isFullBlocked: Boolean,
    val hideThisUserPosts: Boolean,
    val blockIncomingMessages: Boolean,
    val hideThisUserComments: Boolean,
    val blockCommentingMyPosts: Boolean,
) {
    /** Copy with changed flags, keeping the record and user ids and applying the [create] rules */
    fun copy(
        isFullBlocked: Boolean = this.isFullBlocked,
        hideThisUserPosts: Boolean = this.hideThisUserPosts,
        blockIncomingMessages: Boolean = this.blockIncomingMessages,
        hideThisUserComments: Boolean = this.hideThisUserComments,
        blockCommentingMyPosts: Boolean = this.blockCommentingMyPosts,
    ): BlockedUserFlags = create(
        recordId,
        blockedUserId,
        isFullBlocked,
        hideThisUserPosts,
        blockIncomingMessages,
        hideThisUserComments,
        blockCommentingMyPosts,
    )

    /**
     * Value equality over all seven fields; the class check rejects null and other types before
     * the cast.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BlockedUserFlags

        if (recordId != other.recordId) return false
        if (blockedUserId != other.blockedUserId) return false
        if (isFullBlocked != other.isFullBlocked) return false
        if (hideThisUserPosts != other.hideThisUserPosts) return false
        if (blockIncomingMessages != other.blockIncomingMessages) return false
        if (hideThisUserComments != other.hideThisUserComments) return false
        return blockCommentingMyPosts == other.blockCommentingMyPosts
    }

    /**
     * Combines the same seven fields as equals with the usual multiplier of 31, so equal instances
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + blockedUserId.hashCode()
        result = 31 * result + isFullBlocked.hashCode()
        result = 31 * result + hideThisUserPosts.hashCode()
        result = 31 * result + blockIncomingMessages.hashCode()
        result = 31 * result + hideThisUserComments.hashCode()
        result = 31 * result + blockCommentingMyPosts.hashCode()
        return result
    }

    /**
     * Prints blockCommentingMyPosts first and then the other fields in declaration order.
     */
    override fun toString(): String {
        return "BlockedUserFlags(" +
            "blockCommentingMyPosts=$blockCommentingMyPosts, " +
            "recordId=$recordId, " +
            "blockedUserId=$blockedUserId, " +
            "isFullBlocked=$isFullBlocked, " +
            "hideThisUserPosts=$hideThisUserPosts, " +
            "blockIncomingMessages=$blockIncomingMessages, " +
            "hideThisUserComments=$hideThisUserComments" +
            ")"
    }

    /**
     * The default factory bypasses create and sets recordId to -1 with every flag off; the rules
     * hold trivially because no flag is set.
     */
    companion object {
        /**
         * Construct a new instance
         */
        fun create(
            recordId: Long,
            userId: Long,
            isFullBlocked: Boolean,
            hideThisUserPosts: Boolean,
            blockIncomingMessages: Boolean,
            hideThisUserComments: Boolean,
            blockCommentingMyPosts: Boolean,
        ): BlockedUserFlags {
            // If user is fully blocked - all flags - true
            return if (isFullBlocked) {
                // A full block overrides every flag passed in: create(1, 5, true, false, false,
                // false, false) returns all five flags set to true.
                BlockedUserFlags(
                    recordId = recordId,
                    blockedUserId = userId,
                    isFullBlocked = true,
                    hideThisUserPosts = true,
                    blockIncomingMessages = true,
                    hideThisUserComments = true,
                    blockCommentingMyPosts = true,
                )
            }
            else {
                // Example: hideThisUserComments = true with blockCommentingMyPosts = false gives
                // blockCommentingMyPosts = true, and the other flags pass through unchanged.
                BlockedUserFlags(
                    recordId = recordId,
                    blockedUserId = userId,
                    isFullBlocked = isFullBlocked,
                    hideThisUserPosts = hideThisUserPosts,
                    blockIncomingMessages = blockIncomingMessages,
                    hideThisUserComments = hideThisUserComments,
                    // If hide comments enabled - comment blocking is always enabled too
                    blockCommentingMyPosts = hideThisUserComments || blockCommentingMyPosts,
                )
            }
        }

        /** Construct a new instance with default state */
        fun default(
            userId: Long,
        ) = BlockedUserFlags(
            recordId = -1L,
            blockedUserId = userId,
            isFullBlocked = false,
            hideThisUserPosts = false,
            blockIncomingMessages = false,
            hideThisUserComments = false,
            blockCommentingMyPosts = false,
        )
    }
}
