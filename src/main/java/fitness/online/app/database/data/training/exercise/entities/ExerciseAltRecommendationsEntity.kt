package fitness.online.app.database.data.training.exercise.entities

import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId

/**
 * Stored alternative exercise recommendation of a training day exercise.
 * Linked to the day exercise through [TrainingDayExerciseAltRecommendationsCrossRef].
 */
class ExerciseAltRecommendationsEntity(
    val id: TrainingDayExerciseAltRecommendationsId,
    val alternativeExerciseId : Long,
    val alternativeWeight     : Float?,
    val alternativeRepeats    : Int?,
    val alternativePyramid    : List<ExercisePyramidEntityJson>?,
) {
    /**
     * Column name of [id]. The cross reference stores the same id under a different column name,
     * alt_recommendations_id.
     */
    companion object {
        const val COLUMN_ID = "alternative_recommendations_id"
    }
}
