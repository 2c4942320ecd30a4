/*
 * Gson model of a training template group, whose id and weight are required while name and photo
 * may be null.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

class TrainingTemplateGroupDto(
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "weight")
    val weight: Int,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "photo")
    val photo: String?
)
