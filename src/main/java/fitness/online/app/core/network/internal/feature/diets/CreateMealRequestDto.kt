/*
 * JSON body for creating a meal, with a MealDto under "meal".
 */
package fitness.online.app.core.network.internal.feature.diets

import com.google.gson.annotations.SerializedName

class CreateMealRequestDto(
    @SerializedName("meal")
    val meal: MealDto
)
