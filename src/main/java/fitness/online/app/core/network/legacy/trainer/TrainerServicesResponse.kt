/*
 * Gson wrapper for a trainer's services; the list defaults to empty when the key is missing.
 */
package fitness.online.app.core.network.legacy.trainer

import com.google.gson.annotations.SerializedName

class TrainerServicesResponse(
        @SerializedName("services")
        var services: List<TrainerServiceDto>? = emptyList()
)
