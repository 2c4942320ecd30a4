/*
 * Gson wrapper for the specializations list, which stays null when the key is absent.
 */
package fitness.online.app.model.api.trainer

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.legacy.user.TrainerSpecializationDto

class TrainerSpecializationsResponse(
    @SerializedName("specializations") val specializations: List<TrainerSpecializationDto>? = null
)
