/*
 * Shared response envelope: the data source reads sport_food after create and update, and
 * sport_foods for the course list; either may be null.
 */
package fitness.online.app.core.network.internal.feature.sportfood

import com.google.gson.annotations.SerializedName

data class CourseSportFoodsResponse(
    @SerializedName("sport_food")
    val sportFood: CourseSportFoodDto?,
    @SerializedName("sport_foods")
    val sportFoods: List<CourseSportFoodDto>?
)
