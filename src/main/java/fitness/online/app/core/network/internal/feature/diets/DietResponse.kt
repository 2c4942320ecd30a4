/*
 * Holds the diet returned under "diet", which may be null.
 */
package fitness.online.app.core.network.internal.feature.diets

import com.google.gson.annotations.SerializedName

class DietResponse(
    @SerializedName("diet")
    val diet: DietDto?
)
