/*
 * Gson shape of one product in a meal. "post_product_id" fills handbookProductId, and
 * "product_portion" fills productPortionGrams.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data

import com.google.gson.annotations.SerializedName

internal class MealProductDto(
    @SerializedName("id")
    val productId: Int,
    @SerializedName("post_product_id")
    val handbookProductId: Long,
    @SerializedName("product_portion")
    val productPortionGrams: Double,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("title")
    val title: String,
)
