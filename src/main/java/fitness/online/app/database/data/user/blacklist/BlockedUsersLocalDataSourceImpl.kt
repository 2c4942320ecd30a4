/*
 * Stores blocked-user flags through the DAO, converting between domain objects and entities, and
 * offers one-shot reads, DAO-backed flows and a separate change stream. saveBlockedUsers and
 * updateBlockedUser emit each written flag on an in-memory shared flow after the insert.
 * removeBlockedUser and deleteAll emit nothing, so only the DAO-backed flows reflect them.
 */
package fitness.online.app.database.data.user.blacklist

import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.database.api.BlockedUsersLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

class BlockedUsersLocalDataSourceImpl(
    private val blockedUsersDao: BlockedUsersDao,
    private val appAuthDatabase: AppAuthDatabase
) : BlockedUsersLocalDataSource {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and a flag emitted with no collector is dropped.
     */
    private val blockedUserChanges = MutableSharedFlow<BlockedUserFlags>()

    override suspend fun replaceAllBlockedUsers(blockedUsers: List<BlockedUserFlags>) {
        // The delete and the refill both run inside the runTransaction block, and the change
        // emissions from saveBlockedUsers also happen inside it.
        appAuthDatabase.runTransaction {
            blockedUsersDao.deleteAll()
            saveBlockedUsers(blockedUsers)
        }
    }

    override suspend fun getBlockedUsers(): List<BlockedUserFlags> {
        return blockedUsersDao.getBlockedUsers().mapNotNull {
            it?.toDomain()
        }
    }

    override fun observeBlockedUsers(): Flow<List<BlockedUserFlags>> {
        return blockedUsersDao.observeBlacklistUsers().map { blockedUsersRecords ->
            blockedUsersRecords.orEmpty().map { it.toDomain() }
        }
    }

    override fun observeBlockedUserChanged(): SharedFlow<BlockedUserFlags> {
        return blockedUserChanges
    }

    override fun observeBlockedUser(userId: Long): Flow<BlockedUserFlags?> {
        return blockedUsersDao.observeBlockedUserById(userId).map {
            it?.toDomain()
        }
    }

    override suspend fun saveBlockedUsers(remoteResponse: List<BlockedUserFlags>) {
        val entities = remoteResponse.map { BlockedUserEntity.fromDomain(it) }
        blockedUsersDao.insertOrUpdate(entities)
        // Emits one item per flag, in list order, only after the whole batch has been written.
        remoteResponse.forEach { blockedUserChanges.emit(it) }
    }

	override suspend fun updateBlockedUser(flag: BlockedUserFlags) {
		blockedUsersDao.insertOrUpdate(listOf(BlockedUserEntity.fromDomain(flag)))
		blockedUserChanges.emit(flag)
	}

    override suspend fun removeBlockedUser(userId: Long) {
        blockedUsersDao.deleteByUserId(userId)
    }

    override suspend fun getBlockedUser(id: Long): BlockedUserFlags? {
        return blockedUsersDao.getBlockedUser(id)?.toDomain()
    }

    override suspend fun getBlockedUsers(ids: List<Long>): Map<Long, BlockedUserFlags> {
        // If two records share a blockedUserId, the later one takes the map entry.
        return blockedUsersDao.getBlockedUsers(ids).map { it.toDomain() }.associateBy { it.blockedUserId }
    }

    override suspend fun getBlockedUsersWithHidePostsFlag(): List<BlockedUserFlags> {
        return blockedUsersDao.getBlockedPostsRecords().mapNotNull { it?.toDomain() }
    }

    override suspend fun deleteAll() {
        blockedUsersDao.deleteAll()
    }
}
