/*
 * Gson wrapper whose "meal" key holds a single MealDto.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import com.google.gson.annotations.SerializedName

internal class MealResponse(
    @SerializedName("meal")
    val meal: MealDto
)
