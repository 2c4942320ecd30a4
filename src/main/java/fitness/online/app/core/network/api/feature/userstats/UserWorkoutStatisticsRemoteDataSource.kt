/*
 * Declares one suspending call fetching workout statistics for a given user id.
 */
package fitness.online.app.core.network.api.feature.userstats

import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics

interface UserWorkoutStatisticsRemoteDataSource {

    suspend fun fetchStatistics(userId: Long): Result<UserWorkoutStatistics>

}
