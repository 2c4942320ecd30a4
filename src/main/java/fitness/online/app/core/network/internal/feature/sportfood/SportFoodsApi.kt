package fitness.online.app.core.network.internal.feature.sportfood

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
        @Path("course_id")
        courseId: Long
    ): CourseSportFoodsResponse

    /**
     * [sportFoodId] is the handbook sport food; a null comment is left out of the form body.
     */
    @FormUrlEncoded
    @POST("api/v2/courses/{course_id}/sport_foods")
    suspend fun createSportFood(
        @Path("course_id")
        courseId: Long,
        @Field("sport_food[post_sport_food_id]")
        sportFoodId: Long,
        @Field("sport_food[comment]")
        comment: String?
    ): CourseSportFoodsResponse

    /**
     * [courseSportFoodId] addresses the course entry, [sportFoodId] the handbook sport food it
     * refers to.
     */
    @FormUrlEncoded
    @PUT("api/v2/courses/{course_id}/sport_foods/{id}")
    suspend fun updateSportFood(
        @Path("course_id")
        courseId: Long,
        @Path("id")
        courseSportFoodId: Long,
        @Field("sport_food[post_sport_food_id]")
        sportFoodId: Long,
        @Field("sport_food[comment]")
        comment: String?
    ): CourseSportFoodsResponse

    @DELETE("api/v2/courses/{course_id}/sport_foods/{id}")
    suspend fun deleteSportFoodById(
        @Path("course_id")
        courseId: Long,
        @Path("id")
        sportFoodId: Long
    )
}
