/*
 * Retrofit suspend endpoints for the completed sets recorded in courses: one creates sets in
 * batch, others patch or delete single sets, list sets for a handbook exercise, a training day or
 * a whole course, and list deletions for a training day or course. Each create and list call
 * returns a TrainingDayResponseDto, while patch and delete calls return nothing. The updated_since
 * and deleted_since queries let a caller fetch only changes after a timestamp, so keeping a local
 * copy in sync takes one updated call and one deleted call.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayResponseDto

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseCompletedSetsApi {

    @POST("api/v2/courses/completed_sets")
    suspend fun createCompletedSets(
        @Body body: CreateExerciseCompletedSetRequest
    ): TrainingDayResponseDto

    /**
     * This path template is the same one patchCompletedSetByUuid uses; only the substituted
     * segment differs, a numeric id here and a string uuid there.
     */
    @PATCH("api/v2/courses/completed_sets/{id}")
    suspend fun patchCompletedSet(
        @Path("id") competedSetsId: Long,
        @Body request: PatchExerciseCompletedSetRequest
    )

    @PATCH("api/v2/courses/completed_sets/{uuid}")
    suspend fun patchCompletedSetByUuid(
        @Path("uuid") competedSetsUuid: String,
        @Body request: PatchExerciseCompletedSetRequest
    )

    @GET("api/v2/courses/completed_sets")
    suspend fun getCompletedSetsForHandbookExercise(
        @Query("post_exercise_id") exerciseId: Long,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("updated_since") updatedSinceUtc: String? = null
    ): TrainingDayResponseDto

    @GET("api/v2/courses/{course_id}/training_days/{id}/completed_sets")
    suspend fun getCompletedSetsForTrainingDay(
        @Path("course_id") courseId: Long,
        @Path("id") trainingDayId: Long,
        @Query("updated_since") updatedSince: String?
    ): TrainingDayResponseDto

    @GET("api/v2/courses/{course_id}/training_days/{id}/completed_sets/deleted")
    suspend fun getDeletedCompletedSetsForTrainingDay(
        @Path("course_id") courseId: Long,
        @Path("id") trainingDayId: Long,
        @Query("deleted_since") deletedSince: String?
    ): TrainingDayResponseDto

    @GET("api/v2/courses/{course_id}/completed_sets")
    suspend fun getCompletedSetsForCourse(
        @Path("course_id") courseId: Long,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("updated_since") updatedSince: String?
    ): TrainingDayResponseDto

    @GET("api/v2/courses/{course_id}/completed_sets/deleted")
    suspend fun getDeletedCompletedSetsForCourse(
        @Path("course_id") courseId: Long,
        @Query("deleted_since") deletedSince: String?
    ): TrainingDayResponseDto

    @DELETE("api/v2/courses/completed_sets/{id}")
    suspend fun deleteApiV2CompletedSets(
        @Path("id") competedSetsId: Long
    )

    /**
     * Course id and result guid go as bracketed completed_set[...] query keys, and a null
     * workoutGuid is left out of the URL.
     */
    @DELETE("api/v2/courses/completed_sets/{uuid}")
    suspend fun deleteApiV2CompletedSetsByUuid(
        @Path("uuid") competedSetsUuid: String,
        @Query("completed_set[course_id]") courseId: Long,
        @Query("completed_set[result_guid]") workoutGuid: String?,
    )
}
