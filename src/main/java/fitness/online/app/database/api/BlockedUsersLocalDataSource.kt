/*
 * Describes local storage of per-user block flags: suspending calls read flags by one id, by many
 * ids or all at once, and save, update, remove or replace them, while flows let callers watch the
 * whole list, one user, or single changes.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface BlockedUsersLocalDataSource {
    /**
     * The map's values are non-null, so an id with no stored flags cannot map to a value and is
     * missing from the result.
     */
    suspend fun getBlockedUsers(ids: List<Long>): Map<Long, BlockedUserFlags>
    suspend fun getBlockedUsers(): List<BlockedUserFlags>
    suspend fun getBlockedUser(id: Long): BlockedUserFlags?
    suspend fun saveBlockedUsers(remoteResponse: List<BlockedUserFlags>)
    suspend fun removeBlockedUser(userId: Long)
    suspend fun replaceAllBlockedUsers(remoteResponse: List<BlockedUserFlags>)
    suspend fun deleteAll()
    fun observeBlockedUsers(): Flow<List<BlockedUserFlags>>
    suspend fun getBlockedUsersWithHidePostsFlag(): List<BlockedUserFlags>
    fun observeBlockedUser(userId: Long): Flow<BlockedUserFlags?>
    /**
     * Unlike the two Flow observers, this returns a SharedFlow of single BlockedUserFlags values,
     * not a list or a nullable value.
     */
    fun observeBlockedUserChanged(): SharedFlow<BlockedUserFlags>
    suspend fun updateBlockedUser(flag: BlockedUserFlags)
}
