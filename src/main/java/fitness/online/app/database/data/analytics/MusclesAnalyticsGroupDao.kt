/*
 * Declares the Room queries for cached muscle analytics rows: upsertAll writes rows, getValues
 * reads one metric type for a key hash, and the two deletes clear either one key hash or the whole
 * table.
 */
package fitness.online.app.database.data.analytics

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import fitness.online.app.core.domain.model.analytics.MuscleAnalyticsMetricType

@Dao
interface MusclesAnalyticsGroupDao {
    @Upsert
    suspend fun upsertAll(values: List<MusclesAnalyticsGroupEntity>)

    @Query("SELECT * FROM muscles_analytics_group WHERE keyHash = :keyHash AND metricType = :metricType")
    suspend fun getValues(keyHash: String, metricType: MuscleAnalyticsMetricType): List<MusclesAnalyticsGroupEntity>

    @Query("DELETE FROM muscles_analytics_group WHERE keyHash = :keyHash")
    suspend fun deleteByKeyHash(keyHash: String)

    @Query("DELETE FROM muscles_analytics_group")
    suspend fun deleteAll()
}
