/*
 * Keeps workout statistics per user id; suspend calls save, read or delete them, and
 * observeStatistics returns a Flow of a nullable value.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import kotlinx.coroutines.flow.Flow

interface UserWorkoutStatisticLocalDataSource {

    suspend fun saveStatistics(statistics: UserWorkoutStatistics)
    suspend fun getStatistics(userId: Long): UserWorkoutStatistics?
    fun observeStatistics(userId: Long): Flow<UserWorkoutStatistics?>
    suspend fun deleteByUserId(userId: Long)
    suspend fun deleteAll()
}
