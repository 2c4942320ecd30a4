/*
 * Declares write access to users_subscription_details: upsert one row, delete the rows for a
 * user_id, or insert one row or a list of rows, using Room's default abort-on-conflict strategy
 * for the inserts.
 */
package fitness.online.app.database.data.user.client.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity

@Dao
interface UserSubscriptionsDao {

    @Upsert
    suspend fun upsertSubscription(entity: UserSubscriptionEntity)

    @Query("DELETE FROM users_subscription_details WHERE user_id = :userId")
    suspend fun deleteSubscription(userId: Long)

    @Insert
    suspend fun insertSubscription(entity: UserSubscriptionEntity)

    @Insert
    suspend fun insertSubscriptions(entity: List<UserSubscriptionEntity>)
}
