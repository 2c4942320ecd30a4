/*
 * Holds one handbook exercise: its category id, ordered execution steps, alternative exercise ids,
 * filter tag ids, and light and dark video links. Search filters match it by title alone.
 */
package fitness.online.app.feature.handbook.domain.model

import fitness.online.app.core.domain.model.analytics.MusclesAnalytics
import fitness.online.app.data.domain.filter.Searchable

data class HandbookExercise(
    val id: Long,
    val title: String,
    val warning: String?,
    val categoryId: Long,
    val description: String,
    val exerciseType: HandbookExerciseType,
    val executionOrder: List<String>,
    val alternativeIds: List<Long>,
    val filterTagIds: List<Long>,
    val equipmentType: Long?,
    val photoUrl: String,
    val videoUrl: String,
    val previewVideoUrl: String,
    val watchVideoUrl: String,
    val darkVideoUrl: String,
    val darkPreviewVideoUrl: String,
    val darkWatchVideoUrl: String,
    val videoInstruction: HandbookInstructionsVideo?,
    val muscleAnalytics: MusclesAnalytics?,
) : Searchable {

    /**
     * Uses the same case-sensitive substring test as categories. Description and steps are never
     * searched, so a query found only there does not match.
     */
    override fun matchesQuery(query: String): Boolean {
        return title.contains(query)
    }
}
