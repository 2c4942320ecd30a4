/*
 * Declares the Retrofit endpoints for a trainer's recalls: paging through them, asking whether one
 * may be created, posting a new one and deleting one. Every call is a suspend function, so it must
 * run inside a coroutine, and every path is keyed by the trainer id.
 */
package fitness.online.app.model.api.trainer

import fitness.online.app.model.pojo.legacy.common.feedback.CanCreateFeedbackResponse
import fitness.online.app.model.pojo.legacy.common.feedback.FeedbacksResponse
import fitness.online.app.model.pojo.legacy.common.feedback.NewFeedbackResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TrainerFeedbackApi {

    /**
     * Retrofit drops null query parameters, so passing null for both after_id and before_id
     * requests the list with no cursor.
     */
    @GET("api/v2/trainers/{trainer_id}/recalls")
    suspend fun getTrainerFeedback(
        @Path("trainer_id") trainerId: Long,
        @Query("after_id") afterId: Int?,
        @Query("before_id") beforeId: Int?
    ): FeedbacksResponse

    @GET("api/v2/trainers/{trainer_id}/recalls/can_create")
    suspend fun canCreateFeedback(@Path("trainer_id") trainerId: Long): CanCreateFeedbackResponse

    /**
     * Sent as a form body with bracketed keys, so the rating and text arrive nested under recall.
     */
    @FormUrlEncoded
    @POST("api/v2/trainers/{trainer_id}/recalls")
    suspend fun createTrainerFeedback(
        @Path("trainer_id") trainerId: Long,
        @Field("recall[rating]") rating: Int,
        @Field("recall[text]") text: String
    ): NewFeedbackResponse

    /**
     * No response type is declared, so the call completes with Unit and reports failure only by
     * throwing.
     */
    @DELETE("api/v2/trainers/{trainer_id}/recalls/{id}")
    suspend fun deleteTrainerFeedback(
        @Path("trainer_id") trainerId: Long,
        @Path("id") recallId: Int,
    )
}
