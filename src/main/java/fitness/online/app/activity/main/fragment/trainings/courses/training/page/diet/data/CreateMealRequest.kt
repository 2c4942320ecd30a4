/*
 * Gson request body that nests a single meal under the "meal" key.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import com.google.gson.annotations.SerializedName

internal class CreateMealRequest(
    @SerializedName("meal")
    val meal: MealDto
)
