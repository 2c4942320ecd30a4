/*
 * Gson wrapper whose "diet" key holds the DietDto.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import com.google.gson.annotations.SerializedName

internal class DietResponse(
    @SerializedName("diet")
    val diet: DietDto
)
