/*
 * Holds one handbook exercise as an immutable record: its text, category and type, id lists of
 * alternatives and filter tags, light and dark video URLs, plus optional embedded video
 * instruction and analytics.
 */
package fitness.online.app.feature.handbook.data.local.entity

/**
 * Only warning, equipmentTypeId, videoInstruction and analytics are nullable; every URL field is
 * non-null.
 */
data class HandbookExerciseEntity(
    val id: Long,
    val title: String,
    val warning: String?,
    val categoryId: Long,
    val description: String,
    val exerciseType: HandbookExerciseTypeEntity,
    val executionOrder: List<String>,
    val alternativeIds: List<Long>,
    val filterTagIds: List<Long>,
    val equipmentTypeId: Long?,
    val photoUrl: String,
    val videoUrl: String,
    val previewVideoUrl: String,
    val watchVideoUrl: String,
    val darkVideoUrl: String,
    val darkPreviewVideoUrl: String,
    val darkWatchVideoUrl: String,
    val videoInstruction: HandbookVideoEmbeddedEntity?,
    val analytics: HandbookExerciseAnalyticsEmbeddedEntity?
)
