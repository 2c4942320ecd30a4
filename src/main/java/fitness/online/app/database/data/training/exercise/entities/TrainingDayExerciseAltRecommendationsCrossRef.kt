package fitness.online.app.database.data.training.exercise.entities

import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId

/**
 * Cross reference between a training day exercise and its alternative recommendations.
 */
class TrainingDayExerciseAltRecommendationsCrossRef(
    val exerciseDayId: Long,
    val alternativeRecommendationsId: TrainingDayExerciseAltRecommendationsId,
) {
    /**
     * Column names of the two ids. Each row links one day exercise to one alternative
     * recommendation row.
     */
    companion object {
        const val COLUMN_DAY_ID = "exercise_day_id"
        const val COLUMN_ALT_RECOMMENDATIONS_ID = "alt_recommendations_id"
    }
}
