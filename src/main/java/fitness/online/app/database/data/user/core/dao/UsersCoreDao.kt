/*
 * Reads and writes users_core rows keyed by user_id. Writes are upserts that add or overwrite
 * whole rows. Reads fetch one id, a list of ids or the whole table, either once by suspending or
 * as a Flow that re-queries after the table changes; the map results are keyed by user_id.
 */
package fitness.online.app.database.data.user.core.dao

import androidx.room.Dao
import androidx.room.MapColumn
import androidx.room.Query
import androidx.room.Upsert
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UsersCoreDao {
    @Upsert
    suspend fun upsertCoreUser(user: UserCoreEntity)

    @Upsert
    suspend fun upsertCoreUsers(list: List<UserCoreEntity>)

    @Query("SELECT * from users_core WHERE user_id = :id")
    suspend fun getUserCore(id: Long): UserCoreEntity?

    @Query("SELECT * from users_core WHERE user_id = :id")
    fun observeUserCore(id: Long): Flow<UserCoreEntity?>

    @Query("SELECT * from users_core WHERE user_id in (:ids)")
    suspend fun getUsersCoreByIds(ids: List<Long>): Map<@MapColumn("user_id") Long, UserCoreEntity>

    @Query("SELECT * from users_core WHERE user_id in (:ids)")
    fun observeUsersCoreByIds(ids: List<Long>): Flow<List<UserCoreEntity>?>

    @Query("SELECT * from users_core")
    suspend fun getAllUsersCore(): Map<@MapColumn("user_id") Long, UserCoreEntity>

    @Query("SELECT * from users_core")
    fun observeAllUsersCore(): Flow<List<UserCoreEntity>?>

    /**
     * Returns only the given ids that already have a row, so callers can find missing users
     * without loading full rows.
     */
    @Query("SELECT user_id from users_core WHERE user_id in (:ids)")
    suspend fun getExistingUsersByIds(ids: List<Long>): List<Long>?
}
