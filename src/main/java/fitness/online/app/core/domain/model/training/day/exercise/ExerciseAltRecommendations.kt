/*
 * Holds one alternative exercise suggestion: the substitute exercise id, plus an optional weight,
 * repeat count and pyramid, each null when not given.
 */
package fitness.online.app.core.domain.model.training.day.exercise

import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId

data class ExerciseAltRecommendations(
    val id: TrainingDayExerciseAltRecommendationsId,
    val alternativeExerciseId: Long,
    val alternativeWeight: Float?,
    val alternativeRepeats: Int?,
    val alternativePyramid: List<ExercisePyramidEntry>?
)
