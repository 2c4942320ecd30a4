/*
 * Retrofit interface for a course's sport foods under api/v2/courses/{course_id}/sport_foods, with
 * suspending list, create, update and delete calls. Create and update send form fields nested
 * under sport_food, and list, create and update all return CourseSportFoodsResponse.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.model.CourseSportFoodsResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SportFoodsApi {

    @GET("api/v2/courses/{course_id}/sport_foods")
    suspend fun getSportFoodsByCourseId(
        @Path("course_id") courseId: Long
    ): CourseSportFoodsResponse

    /**
     * The handbook id is sent as post_sport_food_id; Retrofit leaves a null comment out of the
     * form.
     */
    @POST("api/v2/courses/{course_id}/sport_foods")
    @FormUrlEncoded
    suspend fun createSportFood(
        @Path("course_id") courseId: Long,
        @Field("sport_food[post_sport_food_id]") handbookSportFoodId: Long,
        @Field("sport_food[comment]") comment: String?,
    ): CourseSportFoodsResponse

    @PUT("api/v2/courses/{course_id}/sport_foods/{id}")
    @FormUrlEncoded
    suspend fun updateSportFood(
        @Path("course_id") courseId: Long,
        @Path("id") sportFoodId: Long,
        @Field("sport_food[post_sport_food_id]") handbookSportFoodId: Long,
        @Field("sport_food[comment]") comment: String?,
    ): CourseSportFoodsResponse

    /**
     * Returns Unit, so no body is parsed, but a non-success HTTP status still throws.
     */
    @DELETE("api/v2/courses/{course_id}/sport_foods/{id}")
    suspend fun deleteSportFoodById(
        @Path("course_id") courseId: Long,
        @Path("id") sportFoodId: Long
    )

}
