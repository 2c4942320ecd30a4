/*
 * Declares client data access: writes users_client_data rows by upsert or plain insert, and reads
 * users_core rows with their client, subscription and extended detail relations as UserClientJoin,
 * either once or as a Flow.
 */
package fitness.online.app.database.data.user.client.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.client.joins.UserClientJoin
import kotlinx.coroutines.flow.Flow

@Dao
interface UserClientsDao {

    @Upsert
    suspend fun upsertClient(entity: UserClientDataEntity)

    @Upsert
    suspend fun upsertClients(entity: List<UserClientDataEntity>)

    @Transaction
    @Query("SELECT * FROM users_core WHERE user_id = :userId")
    suspend fun getClientById(userId: Long): UserClientJoin?

    @Transaction
    @Query("SELECT * FROM users_core WHERE user_id in (:userIds)")
    suspend fun getClientsByIds(userIds: List<Long>): List<UserClientJoin>?

    @Transaction
    @Query("SELECT * FROM users_core WHERE user_id = :userId")
    fun observeClientById(userId: Long): Flow<UserClientJoin?>

    /**
     * Unlike the upserts above, this insert aborts with an error when a row with the same key
     * already exists.
     */
    @Insert
    suspend fun insertClient(entity: UserClientDataEntity)
}
