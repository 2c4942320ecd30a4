/*
 * Declares the writes for users_common_details rows: two insert forms that fail on a key conflict
 * instead of overwriting a row, and an upsert that inserts or updates one row.
 */
package fitness.online.app.database.data.user.core.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Upsert
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity

@Dao
interface UsersCommonDetailsDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertDetails(entity: UserExtendedDetailsEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertDetails(list: List<UserExtendedDetailsEntity>)

    @Upsert
    suspend fun upsertDetails(entity: UserExtendedDetailsEntity)
}
