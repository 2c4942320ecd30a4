/*
 * Gson shape of a meal product. post_product_id and product_portion arrive as handbookProductId
 * and productPortionGrams, and comment and title may be null.
 */
package fitness.online.app.core.network.internal.feature.diets

import com.google.gson.annotations.SerializedName

class MealProductDto(
    @SerializedName("id")
    val productId: Int,
    @SerializedName("post_product_id")
    val handbookProductId: Long,
    @SerializedName("product_portion")
    val productPortionGrams: Double,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("title")
    val title: String?
)
