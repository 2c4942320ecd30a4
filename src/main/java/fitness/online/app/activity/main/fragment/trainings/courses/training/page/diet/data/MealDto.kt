/*
 * Gson shape of one meal. Its time stays a raw string until DietDtoMapper parses it into
 * LocalTime.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import com.google.gson.annotations.SerializedName

internal class MealDto(
    @SerializedName("id")
    val mealId: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("products")
    val products: List<MealProductDto>
)
