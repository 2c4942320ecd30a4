/*
 * Groups an exercise's analytics into two lists of muscle-percentage values.
 */
package fitness.online.app.feature.handbook.data.local.entity

/**
 * Both lists default to empty when a caller omits them.
 */
data class HandbookExerciseAnalyticsEmbeddedEntity(
    val pieChart: List<HandbookExerciseAnalyticsValueEntity> = emptyList(),
    val muscles: List<HandbookExerciseAnalyticsValueEntity> = emptyList()
)
