package fitness.online.app.core.network.internal.feature.userstats

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service for a user's workout statistics, built on the MAIN client by
 * CoreNetworkApiModule.
 */
interface UserWorkoutStatisticsApi {

    @GET("api/v2/users/{user_id}/workout_statistics")
    suspend fun getStatistics(@Path("user_id") userId: Long): UserWorkoutStatisticsResponse
}
