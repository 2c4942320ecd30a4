/*
 * Converts user types between the domain model and the network DTO. The domain has more kinds than
 * the DTO: news channel, notifications channel and support bot all travel as TRAINER. On the way
 * back those kinds, and admins, are recovered from the user id through SystemUsersRegistry.
 */
package fitness.online.app.data.repository.users

import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.core.network.legacy.user.UserTypeDto

class UserTypeMapper(
    private val systemUsersRegistry: SystemUsersRegistry
) {

    fun fromDomain(
        userType: UserType
    ) = when (userType) {
        UserType.TRAINER,
        UserType.NEWS_CHANNEL,
        UserType.NOTIFICATIONS_CHANNEL,
        UserType.SUPPORT_BOT -> UserTypeDto.TRAINER
        UserType.CLIENT -> UserTypeDto.CLIENT
        UserType.ADMIN -> UserTypeDto.ADMIN
    }

    fun toDomain(
        userId: Long,
        type: UserTypeDto?
    ) = when (type) {
        UserTypeDto.ADMIN -> UserType.ADMIN
        // The checks run in order and the first match wins, so an id the registry marks as news
        // channel maps to NEWS_CHANNEL even if it is also listed elsewhere.
        UserTypeDto.TRAINER -> when {
            systemUsersRegistry.isNewsChannel(userId) -> UserType.NEWS_CHANNEL
            systemUsersRegistry.isNotificationsChannel(userId) -> UserType.NOTIFICATIONS_CHANNEL
            systemUsersRegistry.isSupportBot(userId) -> UserType.SUPPORT_BOT
            systemUsersRegistry.isAdmin(userId) -> UserType.ADMIN
            else -> UserType.TRAINER
        }
        // A missing type defaults to CLIENT.
        UserTypeDto.CLIENT,
        null -> UserType.CLIENT
    }
}
