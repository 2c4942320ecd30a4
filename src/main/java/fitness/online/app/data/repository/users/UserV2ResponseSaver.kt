/*
 * Stores a fetched user response by mapping its user to the domain model and saving it, then
 * applying any blacklist record to the blocked-users repository.
 */
package fitness.online.app.data.repository.users

import fitness.online.app.core.network.legacy.user.UserV2Response
import fitness.online.app.data.repository.blocked_users.BlockedUsersRepository
import fitness.online.app.model.api.user.UserApiMapper

internal class UserV2ResponseSaver(
    private val usersRepository: UsersRepository,
    private val blockedUsersRepository: BlockedUsersRepository,
    private val apiMapper: UserApiMapper
) {

    suspend fun save(response: UserV2Response) {
        val user = apiMapper.mapToDomainV2(response.user)
        usersRepository.saveUserV2(user)
        // The blocked-users update runs only after the user is saved, and only when the response
        // carries a record.
        response.blacklistRecord?.let {
            blockedUsersRepository.updateBlockedUserFromDto(it)
        }
    }
}
