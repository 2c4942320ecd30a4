/*
 * Gson response body that may carry one sport food entry, a list of them, or neither, since both
 * fields are nullable.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.model

import com.google.gson.annotations.SerializedName

data class CourseSportFoodsResponse(
    @SerializedName("sport_food")
    val sportFood: CourseSportFoodDto?,

    @SerializedName("sport_foods")
    val sportFoods: List<CourseSportFoodDto>?
)
