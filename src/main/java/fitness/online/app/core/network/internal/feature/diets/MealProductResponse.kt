/*
 * Holds the product returned under "product", which may be null.
 */
package fitness.online.app.core.network.internal.feature.diets

import com.google.gson.annotations.SerializedName

class MealProductResponse(
    @SerializedName("product")
    val product: MealProductDto?
)
