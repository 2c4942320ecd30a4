/*
 * Retrofit suspend endpoints for course result records. They read all results or one course's
 * results, create a result for a training day, update its totals by server id, and delete it.
 * Create and update both return CreatePrileTecResponse wrapping the stored record, whose id the
 * update and delete paths take. Form fields use the result[...] bracket names, so every value goes
 * under one result key.
 */
package fitness.online.app.core.network.internal.feature.priletec

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface CoursePrileTecApi {

    @GET("api/v2/courses/results")
    suspend fun getAllCoursesPrileTec(): PrileTecResponse

    @GET("api/v2/courses/{course_id}/results")
    suspend fun getCoursePrileTec(
        @Path("course_id") courseId: Long
    ): PrileTecResponse

    @FormUrlEncoded
    @POST("api/v2/courses/{course_id}/training_days/{training_day_id}/results")
    suspend fun uploadPrileTec(
        @Path("course_id") courseId: Long,
        @Path("training_day_id") trainingDayId: Long,
        @Field("result[started_at]") startedAt: String?,
        @Field("result[ended_at]") endedAt: String?,
        @Field("result[guid]") guid: String,
        @Field("result[percentage]") percentage: Int,
        @Field("result[rest_time_average]") restTimeAverage: Long,
        @Field("result[all_weight]") allWeight: Float,
        @Field("result[all_seconds]") allSeconds: Float,
        @Field("result[all_repeats]") allRepeats: Int,
        @Field("result[all_minutes]") allMinutes: Float,
        @Field("result[client_key]") clientFitKey: String?,
        @Field("result[heart_rate_average]") clientFitAveragePulse: Int?,
        @Field("result[calories]") clientFitCalories: Int?,
        @Field("result[steps]") clientFitSteps: Int?
    ): CreatePrileTecResponse

    /**
     * Only totals and fit data are sent here. Timestamps, guid and training day are not part of
     * this call.
     */
    @FormUrlEncoded
    @PATCH("api/v2/courses/results/{id}")
    suspend fun patchPrileTec(
        @Path("id") prileTecId: Long,
        @Field("result[percentage]") percentage: Int,
        @Field("result[rest_time_average]") restTimeAverage: Long,
        @Field("result[all_weight]") allWeight: Float,
        @Field("result[all_seconds]") allSeconds: Float,
        @Field("result[all_repeats]") allRepeats: Int,
        @Field("result[all_minutes]") allMinutes: Float,
        @Field("result[client_key]") clientFitKey: String?,
        @Field("result[heart_rate_average]") clientFitAveragePulse: Int?,
        @Field("result[calories]") clientFitCalories: Int?,
        @Field("result[steps]") clientFitSteps: Int?
    ): CreatePrileTecResponse

    /**
     * Returning Response<Unit> lets the caller read the status code itself rather than parse a
     * body.
     */
    @DELETE("api/v2/courses/results/{id}")
    suspend fun deletePrileTec(@Path("id") prileTecId: Long): Response<Unit>
}
