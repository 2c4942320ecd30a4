/*
 * Declares the Retrofit endpoints for a course's training days. There are calls to list, fetch,
 * reorder, create, update, skip, reset and delete days. There are also calls to list deleted days
 * and exercises since a timestamp. Each endpoint is scoped under api/v2/courses/{course_id}. Calls
 * that return TrainingDayResponseDto feed the course mapper. Calls with no return type only report
 * success or failure. For a non-Unit suspend call, Retrofit throws HttpException on a non-2xx
 * response.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayRequest
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TrainingDaysApi {

    /**
     * A null updatedSince drops the query parameter, so the server gets a request with no since
     * filter.
     */
    @GET("api/v2/courses/{course_id}/training_days")
    suspend fun getCourseTrainingDays(
        @Path("course_id") courseId: Long,
        @Query("updated_since") updatedSince: String?,
    ): TrainingDayResponseDto

    /**
     * hide_exercises=1 is fixed in the path, so the caller cannot turn it off.
     */
    @GET("api/v2/courses/{course_id}/training_days?hide_exercises=1")
    suspend fun getCourseTrainingDaysOnly(@Path("course_id") courseId: Long): TrainingDayResponseDto

    @GET("api/v2/courses/{course_id}/training_days/{day_id}")
    suspend fun getCourseTrainingDayDetails(
        @Path("course_id") courseId: Long,
        @Path("day_id") dayId: Long
    ): TrainingDayResponseDto

    /**
     * Each list element becomes its own sorted_ids[] or deleted_ids[] form field, and a null list
     * sends no field for that key.
     */
    @FormUrlEncoded
    @POST("api/v2/courses/{course_id}/training_days/change")
    suspend fun changeCourseTrainingDaysList(
        @Path("course_id") courseId: Long,
        @Field("sorted_ids[]") sortedIds: List<Long>?,
        @Field("deleted_ids[]") deletedIds: List<Long>?
    )

    @DELETE("api/v2/courses/{course_id}/training_days/{day_id}")
    suspend fun deleteTrainingDayId(@Path("course_id") courseId: Long, @Path("day_id") dayId: Long)

    /**
     * The body is serialized by the converter set on the Retrofit instance.
     */
    @POST("api/v2/courses/{course_id}/training_days")
    suspend fun createCourseTrainingDay(
        @Path("course_id") courseId: Long,
        @Body body: EditTrainingDayRequest
    ): TrainingDayResponseDto

    @PUT("api/v2/courses/{course_id}/training_days/{id}")
    suspend fun updateCourseTrainingDay(
        @Path("course_id") courseId: Long,
        @Path("id") dayId: Long,
        @Body body: EditTrainingDayRequest
    ): TrainingDayResponseDto

    /**
     * Returns Unit, so the caller gets no updated data back and must refetch.
     */
    @POST("api/v2/courses/{course_id}/training_days/{id}/skip")
    suspend fun skipCourseTrainingDay(
        @Path("course_id") courseId: Long,
        @Path("id") dayId: Long
    )

    /**
     * Unlike skip, this returns the response DTO, so the updated state can be mapped directly.
     */
    @POST("api/v2/courses/{course_id}/training_days/{id}/reset_progress")
    suspend fun resetTrainingDayProgress(
        @Path("course_id") courseId: Long,
        @Path("id") dayId: Long,
    ): TrainingDayResponseDto

    /**
     * For all three deleted endpoints, a null deletedSince leaves out the deleted_since parameter.
     */
    @GET("api/v2/courses/{course_id}/exercises/deleted")
    suspend fun getDeletedExercisesForCourse(
        @Path("course_id") courseId: Long,
        @Query("deleted_since") deletedSince: String?,
    ): TrainingDayResponseDto

    @GET("api/v2/courses/{course_id}/training_days/deleted")
    suspend fun getDeletedCourseTrainingDays(
        @Path("course_id") courseId: Long,
        @Query("deleted_since") deletedSince: String?,
    ): TrainingDayResponseDto

    @GET("api/v2/courses/{course_id}/training_days/{day_id}/exercises/deleted")
    suspend fun getDeletedDayExercises(
        @Path("course_id") courseId: Long,
        @Path("day_id") dayId: Long,
        @Query("deleted_since") deletedSince: String?,
    ): TrainingDayResponseDto
}
