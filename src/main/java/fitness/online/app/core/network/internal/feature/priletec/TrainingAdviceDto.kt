/*
 * Gson shape of one training advice entry. Every field except id and course_id is nullable, and
 * times stay raw strings until the mapper parses them.
 */
package fitness.online.app.core.network.internal.feature.priletec

import com.google.gson.annotations.SerializedName

class TrainingAdviceDto(
    @SerializedName("id") val id: Long,
    @SerializedName("course_id") val courseId: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("type_id") val typeId: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
)
