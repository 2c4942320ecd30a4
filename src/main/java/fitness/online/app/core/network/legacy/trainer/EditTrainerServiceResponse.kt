/*
 * Gson wrapper for the single service returned after editing one.
 */
package fitness.online.app.core.network.legacy.trainer

import com.google.gson.annotations.SerializedName

class EditTrainerServiceResponse {

    @SerializedName("service")
    var service: TrainerServiceDto? = null

}
