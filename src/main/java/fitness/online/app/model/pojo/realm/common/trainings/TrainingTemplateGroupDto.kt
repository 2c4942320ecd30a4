/*
 * Holds a training template group read by Gson, in which only name and photo may be null.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, it compares by reference.
 */
class TrainingTemplateGroupDto(
    @SerializedName("id") val id: Long,
    @SerializedName("weight") val weight: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("photo") val photo: String?
)
