/*
 * Gson-mapped course sport food entry: its own id, the referenced handbook sport food id, and a
 * nullable comment.
 */
package fitness.online.app.core.network.internal.feature.sportfood

import com.google.gson.annotations.SerializedName

data class CourseSportFoodDto(
    @SerializedName("id")
    val sportFoodId: Long,
    @SerializedName("post_sport_food_id")
    val handbookSportFoodId: Long,
    @SerializedName("comment")
    val comment: String?
)
