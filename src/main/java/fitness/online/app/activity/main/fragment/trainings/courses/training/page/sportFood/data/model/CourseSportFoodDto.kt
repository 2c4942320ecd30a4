/*
 * Holds one course sport food entry as Gson reads it: the entry id, the linked handbook id and an
 * optional comment.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.model

import com.google.gson.annotations.SerializedName

data class CourseSportFoodDto(
    @SerializedName("id")
    val sportFoodId: Long,

    @SerializedName("post_sport_food_id")
    val handbookSportFoodId: Long,

    @SerializedName("comment")
    val comment: String?,
)
