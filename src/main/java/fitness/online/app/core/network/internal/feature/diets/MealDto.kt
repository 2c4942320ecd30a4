/*
 * Gson shape of a meal, used in meal responses, in diets and in the create-meal body.
 */
package fitness.online.app.core.network.internal.feature.diets

import com.google.gson.annotations.SerializedName

class MealDto(
    @SerializedName("id")
    val mealId: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("products")
    val products: List<MealProductDto>
)
