/*
 * Gson wrapper whose "product" key holds a single MealProductDto.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import com.google.gson.annotations.SerializedName

internal class ProductResponse(
    @SerializedName("product")
    val product: MealProductDto
)
