/*
 * Declares the Retrofit endpoints for reading a course's diet and for editing its advices, meals
 * and meal products. Each write finds its target by path ids, in the order diet, then meal, then
 * product. Most writes send form fields whose bracketed names, such as product[comment], group the
 * values under one key. Meal creation sends a JSON body instead, and the delete calls return no
 * body.
 */
package fitness.online.app.core.network.internal.feature.diets

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DietsApi {
    /**
     * A diet is looked up here by course id, while every other call takes the diet's Int id, which
     * DietDto carries as "id".
     */
    @GET("api/v2/courses/{course_id}/diet")
    suspend fun getDietByCourse(@Path("course_id") courseId: Long): DietResponse?

    @FormUrlEncoded
    @PUT("api/v2/diets/{diet_id}")
    suspend fun updateDiet(
        @Path("diet_id") dietId: Int,
        @Field("diet[common_advices]") dietCommonAdvices: String
    ): DietResponse?

    @DELETE("api/v2/diets/{diet_id}/meals/{meal_id}")
    suspend fun deleteDietMealById(
        @Path("diet_id") dietId: Int,
        @Path("meal_id") mealId: Int
    )

    /**
     * This call is not form-encoded: the configured converter writes the CreateMealRequestDto into
     * the request body.
     */
    @POST("api/v2/diets/{diet_id}/meals")
    suspend fun createDietMeal(
        @Path("diet_id") dietId: Int,
        @Body meal: CreateMealRequestDto
    ): MealResponse?

    @FormUrlEncoded
    @PUT("api/v2/diets/{diet_id}/meals/{meal_id}")
    suspend fun updateDietMeal(
        @Path("diet_id") dietId: Int,
        @Path("meal_id") mealId: Int,
        @Field("meal[time]") mealTime: String
    ): MealResponse?

    @FormUrlEncoded
    @POST("api/v2/diets/{diet_id}/meals/{meal_id}/products")
    suspend fun addProductToDietMeal(
        @Path("diet_id") dietId: Int,
        @Path("meal_id") mealId: Int,
        @Field("product[post_product_id]") productPostProductId: Long,
        @Field("product[product_portion]") productProductPortion: Double,
        @Field("product[comment]") productComment: String?
    ): MealProductResponse?

    @FormUrlEncoded
    @PUT("api/v2/diets/{diet_id}/meals/{meal_id}/products/{product_id}")
    suspend fun updateDietMealProduct(
        @Path("diet_id") dietId: Int,
        @Path("meal_id") mealId: Int,
        @Path("product_id") productId: Int,
        @Field("product[post_product_id]") productPostProductId: Long,
        @Field("product[product_portion]") productProductPortion: Double,
        @Field("product[comment]") productComment: String?
    ): MealProductResponse?

    @DELETE("api/v2/diets/{diet_id}/meals/{meal_id}/products/{product_id}")
    suspend fun deleteDietMealProduct(
        @Path("diet_id") dietId: Int,
        @Path("meal_id") mealId: Int,
        @Path("product_id") productId: Int
    )
}
