/*
 * Holds one training template as Gson reads it from JSON, with each property bound to its JSON key
 * by @SerializedName.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their keys, such as trainingLocation for training_for and
 * inAppId for gp_inapp_id, so renaming a property does not change parsing. Only the properties
 * typed with ? are declared nullable. Being a data class, it gets value-based equals, hashCode and
 * copy.
 */
data class TrainingTemplateDto(
    @SerializedName("id") val id: Long,
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("length") val length: Int,
    @SerializedName("weight") val weight: Int,
    @SerializedName("type") val type: String,
    @SerializedName("training_for") val trainingLocation: String,
    @SerializedName("available_with_repost") val availableWithRepost: Boolean,
    @SerializedName("gp_inapp_id") val inAppId: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("photo") val photo: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("level") val trainingLevel: String,
    @SerializedName("next_level_id") val nextLevelTrainingId: Long?,
    @SerializedName("gender") val gender: String,
    @SerializedName("with_equipment") val withEquipment: Boolean,
    @SerializedName("frequency") val frequencyType: String?,
    @SerializedName("categories") val categories: List<String>,
    @SerializedName("contents") val contents: List<String>
)
