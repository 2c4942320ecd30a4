/*
 * Gson shape of one course's diet: its id, course id, nutrient totals and meals. DietDtoMapper
 * turns it into a DietModel.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import com.google.gson.annotations.SerializedName

internal class DietDto(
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
