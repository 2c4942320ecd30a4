/*
 * Gson shape of a diet: its nutrition totals, optional common advices and its meals.
 */
package fitness.online.app.core.network.internal.feature.diets

import com.google.gson.annotations.SerializedName

/**
 * courseId is the only course id in this tree, so DietsApiMapper copies it onto every meal and
 * product it maps.
 */
class DietDto(
    @SerializedName("id")
    val dietId: Int,
    @SerializedName("course_id")
    val courseId: Long,
    @SerializedName("common_advices")
    val commonAdvices: String?,
    @SerializedName("total_energy_value")
    val totalEnergyValue: Double,
    @SerializedName("protein_amount")
    val proteinAmount: Double,
    @SerializedName("fat_amount")
    val fatAmount: Double,
    @SerializedName("carbohydrate_amount")
    val carbohydrateAmount: Double,
    @SerializedName("meals")
    val meals: List<MealDto>
)
