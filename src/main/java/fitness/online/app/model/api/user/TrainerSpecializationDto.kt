/*
 * Gson model pairing a specialization id with its name, both nullable.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

class TrainerSpecializationDto(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?
)
