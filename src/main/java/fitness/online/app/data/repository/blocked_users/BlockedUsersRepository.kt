/*
 * Keeps the local store of per-user block flags in step with the server and serves those flags to
 * callers. All reads go to the local data source, and default flags stand in for users with no
 * stored record. refreshBlockedUsers replaces the whole local set with the server's list and
 * passes the map's keys to the users repository. Single updates go to the server first, and its
 * answer decides whether the local row is written or deleted. Failures in refresh and DTO import
 * are logged and swallowed, but updateBlockedUser lets them reach the caller.
 */
package fitness.online.app.data.repository.blocked_users

import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.core.network.legacy.user.BlockedUserRecordDto
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.BlockedUsersLocalDataSource
import fitness.online.app.model.api.user.UserApiMapper
import fitness.online.app.model.api.user.UserShortResponse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BlockedUsersRepository(
    private val remoteDataSource: BlockedUsersRemoteDataSource,
    private val localDataSource: BlockedUsersLocalDataSource,
    private val usersRepository: UsersRepository,
    private val userApiMapper: UserApiMapper
) {

    suspend fun getBlockedUserFlags(userId: Long): BlockedUserFlags {
        // Takes only the first emission; a null row or an empty flow gives default flags for
        // userId, so the result is never null.
        val userFlags=localDataSource.observeBlockedUser(userId).firstOrNull()
            ?: return BlockedUserFlags.default(userId)
        return userFlags
    }

    suspend fun getBlockedUsersFlags(userIds:List<Long>):Map<Long,BlockedUserFlags>{
        return localDataSource.getBlockedUsers(userIds)
    }

    suspend fun getBlockedUsersWithHidePostsFlag():List<BlockedUserFlags>{
        return localDataSource.getBlockedUsersWithHidePostsFlag()
    }

    @Deprecated("")
    fun getBlockedUsersWithHidePostsFlagBlocking():List<BlockedUserFlags>{
        // Blocks the calling thread until the local query finishes.
        return runBlocking {
            localDataSource.getBlockedUsersWithHidePostsFlag()
        }
    }


    fun observeBlockedUser(userId:Long):Flow<BlockedUserFlags>{
        // Each null emission means no stored row, so the flow still emits default flags for users
        // with no record.
        return localDataSource.observeBlockedUser(userId).map { it?:BlockedUserFlags.default(userId) }
    }

    fun observeBlockedUserChangedObservable():SharedFlow<BlockedUserFlags>{
        return localDataSource.observeBlockedUserChanged()
    }

    fun observeBlockedUsers():Flow<List<BlockedUserFlags>>{
        return localDataSource.observeBlockedUsers()
    }

    /**
     * A failure after replaceAllBlockedUsers leaves the new block list in place even if saving
     * users fails.
     */
    suspend fun refreshBlockedUsers(){
        try {
            val usersMap = remoteDataSource.fetchBlockedUsers()
            // Replaces rather than merges, so users unblocked on the server disappear locally.
            localDataSource.replaceAllBlockedUsers(usersMap.values.toList())
            usersRepository.saveUsersShort(usersMap.keys.toList())
        } catch (e:Exception){
            Timber.e(e,"Failed to refresh blacklist users")
        }
    }

    suspend fun saveBlockedUsers(blackListRecords:List<BlockedUserFlags>){
        localDataSource.saveBlockedUsers(blackListRecords)
    }

    suspend fun updateBlockedUser(blockedUser: BlockedUserFlags) {
        // Exceptions from the remote call are not caught here, so local data stays unchanged and
        // the caller sees the error.
        val response = remoteDataSource.updateBlockedUser(blockedUser)
        if (response != null) {
            localDataSource.updateBlockedUser(response)
        } else {
            localDataSource.removeBlockedUser(blockedUser.blockedUserId)
        }
    }

    suspend fun updateBlockedUserFromDto(recordDto : BlockedUserRecordDto) {
        // No user shorts are passed, so only block flags are written.
        internalUpdateBlockedUsersFromDto(emptyList(), listOf(recordDto))
    }

    @Deprecated("")
    suspend fun internalUpdateBlockedUsersFromDto(
        userShorts : List<UserShortResponse>,
        blockedUsers : List<BlockedUserRecordDto>
    ) {
        try {
            // Добавляем информацию о заблокированных пользователях
            if (blockedUsers.isNotEmpty()) {
                // Records with no restriction are not saved; their local rows are removed.
                val (restricted, unrestricted) = blockedUsers.partition { it.hasAnyRestriction() }
                // Example: three records, two with restrictions, gives two saved rows and one
                // deleted row.
                val blackListRecords=restricted.map { remoteDataSource.toDomain(it) }
                localDataSource.saveBlockedUsers(blackListRecords)
                // Each record is converted only to read its blockedUserId.
                unrestricted.forEach { localDataSource.removeBlockedUser(remoteDataSource.toDomain(it).blockedUserId) }
            }

            //Сохраняем информацию о пользователях
            if (userShorts.isEmpty()) return
            val user = userApiMapper.mapToDomainShort(userShorts)
            usersRepository.saveUsersShort(user)
        } catch (e : Exception) {
            Timber.e(e, "Failed to internalUpdateBlockedUsersFromDto: $userShorts; $blockedUsers")
        }
    }
}
