/*
 * Gson model of one handbook exercise: text content, its category id, execution steps, and several
 * photo and video references with separate dark-theme variants.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

class HandbookExerciseDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    val status: HandbookStatusDto,
    @SerializedName("title")
    val title: String,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("category_id")
    val categoryId: Long,
    @SerializedName("description")
    val description: String,
    @SerializedName("exercise_type")
    val exerciseType: String,
    @SerializedName("execution_order")
    val executionOrder: List<String>,
    @SerializedName("alternative_ids")
    val alternativeIds: String?,
    @SerializedName("filter_tag_ids")
    val filterTagIds: String?,
    @SerializedName("equipment_type")
    val equipmentTypeId: Long?,
    @SerializedName("photo_url")
    val photoUrl: String?,
    @SerializedName("watch_video_url")
    val watchVideoUrl: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("video")
    val video: String?,
    @SerializedName("preview_video")
    val previewVideo: String?,
    @SerializedName("watch_video")
    val watchVideo: String?,
    @SerializedName("dark_video")
    val darkVideo: String?,
    @SerializedName("dark_preview_video")
    val darkPreviewVideo: String?,
    @SerializedName("dark_watch_video")
    val darkWatchVideo: String?,
    @SerializedName("video_instruction")
    val videoInstruction: HandbookVideoDto?
)
