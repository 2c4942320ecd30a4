/*
 * Gson model of a trainer specialization with a nullable id and name.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName

class TrainerSpecializationDto(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("name")
        val name: String?
)
