/*
 * Gson model of a training template as the server sends it, with its group id, title, description,
 * length, weight, type, level, gender, equipment flag, categories and contents. Only inAppId,
 * updatedAt, photo, author, nextLevelTrainingId and frequencyType are declared nullable; all other
 * fields are typed as always present.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

/**
 * Several properties are named differently from their JSON keys: training_for fills
 * trainingLocation, gp_inapp_id fills inAppId, level fills trainingLevel, next_level_id fills
 * nextLevelTrainingId and frequency fills frequencyType. Search by the JSON key when tracing a
 * server field.
 */
class TrainingTemplateDto(
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "group_id")
    val groupId: Long,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "description")
    val description: String,
    @SerializedName(value = "length")
    val length: Int,
    @SerializedName(value = "weight")
    val weight: Int,
    @SerializedName(value = "type")
    val type: String,
    @SerializedName(value = "training_for")
    val trainingLocation: String,
    @SerializedName(value = "available_with_repost")
    val availableWithRepost: Boolean,
    @SerializedName(value = "gp_inapp_id")
    val inAppId: String?,
    @SerializedName(value = "created_at")
    val createdAt: String,
    @SerializedName(value = "updated_at")
    val updatedAt: String?,
    @SerializedName(value = "photo")
    val photo: String?,
    @SerializedName(value = "author")
    val author: String?,
    @SerializedName(value = "level")
    val trainingLevel: String,
    @SerializedName(value = "next_level_id")
    val nextLevelTrainingId: Long?,
    @SerializedName(value = "gender")
    val gender: String,
    @SerializedName(value = "with_equipment")
    val withEquipment: Boolean,
    @SerializedName(value = "frequency")
    val frequencyType: String?,
    @SerializedName(value = "categories")
    val categories: List<String>,
    @SerializedName(value = "contents")
    val contents: List<String>
)
