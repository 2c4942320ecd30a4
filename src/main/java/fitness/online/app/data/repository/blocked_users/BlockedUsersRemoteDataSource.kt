package fitness.online.app.data.repository.blocked_users

import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.network.legacy.user.BlockedUserRecordDto
import fitness.online.app.model.api.blacklist.BlacklistApi
import fitness.online.app.model.api.blacklist.UsersBlacklistSingleDto
import fitness.online.app.model.api.user.UserApiMapper

class BlockedUsersRemoteDataSource constructor(
    private val blacklistApi: BlacklistApi,
    private val usersApiMapper: UserApiMapper,
) {
    /**
     * Users with no record whose blacklistedUserId equals their userId are dropped, and when
     * several records match, find keeps the first. An empty response yields an empty map.
     */
    suspend fun fetchBlockedUsers(): Map<UserShort, BlockedUserFlags> {
        val response = blacklistApi.getBlacklist()
        val blockedUsers = usersApiMapper.mapToDomainShort(response.blacklistUsers)
        return blockedUsers.mapNotNull { user ->
            response.records.find { it.blacklistedUserId == user.userId }
                ?.let { blockedRecord ->
                    user to toDomain(blockedRecord)
                }
        }.toMap()
    }

    /**
     * Maps DTO names onto domain names, for example denyIncomingMessages becomes
     * blockIncomingMessages and isBlocked becomes isFullBlocked.
     */
    fun toDomain(dto: BlockedUserRecordDto): BlockedUserFlags = BlockedUserFlags.create(
        recordId = dto.recordId,
        userId = dto.blacklistedUserId,
        isFullBlocked = dto.isBlocked,
        hideThisUserPosts = dto.hidePosts,
        blockIncomingMessages = dto.denyIncomingMessages,
        hideThisUserComments = dto.hidePostComments,
        blockCommentingMyPosts = dto.denyCommentingMyPosts
    )

    /**
     * Returns null when the reply carries no record, or a record with no restriction set.
     */
    suspend fun updateBlockedUser(record: BlockedUserFlags): BlockedUserFlags? {
        val blockedUserId = record.blockedUserId
        val body = UsersBlacklistSingleDto(
            record = BlockedUserRecordDto(
                blacklistedUserId = blockedUserId,
                recordId = record.recordId,
                isBlocked = record.isFullBlocked,
                hidePosts = record.hideThisUserPosts,
                denyIncomingMessages = record.blockIncomingMessages,
                hidePostComments = record.hideThisUserComments,
                denyCommentingMyPosts = record.blockCommentingMyPosts
            )
        )

        val responseRecord = blacklistApi.patchBlacklistRecord(blockedUserId, body).record
        // A record without any restriction means the user is no longer blocked
        return responseRecord?.let {
            if (it.hasAnyRestriction()) {
                // The user id comes from the request rather than the reply, so the result stays
                // keyed to the user that was patched.
                BlockedUserFlags.create(
                    recordId = it.recordId,
                    userId = record.blockedUserId,
                    isFullBlocked = it.isBlocked,
                    hideThisUserPosts = it.hidePosts,
                    blockIncomingMessages = it.denyIncomingMessages,
                    hideThisUserComments = it.hidePostComments,
                    blockCommentingMyPosts = it.denyCommentingMyPosts
                )
            } else null
        }
    }
}
