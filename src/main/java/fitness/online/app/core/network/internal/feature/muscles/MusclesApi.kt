/*
 * Declares the Retrofit GET endpoint for muscle involvement statistics, with the workout result,
 * course and created-at window passed as query parameters.
 */
package fitness.online.app.core.network.internal.feature.muscles

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API для получения аналитики вовлеченности мышц.
 */
interface MusclesApi {

    /**
     * Retrofit leaves any null argument out of the query, and courseId is sent as
     * filters[workout_id].
     */
    @GET("api/v2/courses/stats/involvement")
    suspend fun getMusclesAnalytics(
        @Query("workout_result_id") workoutResultId: Long?,
        @Query("filters[created_at_gt]") createdAtGtIso: String?,
        @Query("filters[created_at_lt]") createdAtLtIso: String?,
        @Query("filters[workout_id]") courseId: Long?,
    ): MusclesAnalyticsResponse
}
