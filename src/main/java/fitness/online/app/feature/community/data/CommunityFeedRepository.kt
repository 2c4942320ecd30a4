package fitness.online.app.feature.community.data

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.CommunityFeedOrderLocalDataSource

/**
 * Репозиторий для управления порядком ленты сообщества
 */
class CommunityFeedRepository(
    private val localDataSource: CommunityFeedOrderLocalDataSource,
    private val usersRepository: UsersRepository
) {

    /**
     * Returns users in the saved order. An empty saved order returns at once, without asking
     * UsersRepository for anything.
     */
    suspend fun getFirstPageUsers(): List<UserShort> {
        val orderedIds = localDataSource.getOrderedUserIds()

        // Если сохранённого порядка нет - возвращаем пустой список
        if (orderedIds.isEmpty()) {
            return emptyList()
        }

        // Восстанавливаем данные пользователей по сохранённому порядку
        return usersRepository.getUsersShort(orderedIds)
    }

    /**
     * Only ids are stored, in list order. User data is loaded again from UsersRepository on read.
     */
    suspend fun saveFeedOrder(users: List<UserShort>) {
        val userIds = users.map { it.userId }
        localDataSource.saveOrder(userIds)
    }
}
