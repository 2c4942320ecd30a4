/*
 * Holds the meal returned under "meal", which may be null.
 */
package fitness.online.app.core.network.internal.feature.diets

import com.google.gson.annotations.SerializedName

class MealResponse(
    @SerializedName("meal")
    val meal: MealDto?
)
