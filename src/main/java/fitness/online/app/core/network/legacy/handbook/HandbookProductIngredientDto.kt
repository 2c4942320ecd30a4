/*
 * Names one ingredient of a handbook product by product id and weight.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * With a no-arg constructor, Gson keeps the 0 defaults for missing keys.
 */
class HandbookProductIngredientDto {
    @SerializedName("post_product_id")
    var postProductId: Long = 0
        private set

    @SerializedName("weight")
    var weight: Float = 0f
        private set
}
