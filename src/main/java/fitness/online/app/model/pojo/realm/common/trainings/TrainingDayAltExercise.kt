/*
 * Immutable value holder for an alternative exercise: exercise id plus optional weight-or-pulse,
 * repeat count and pyramid entries.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.ExercisePyramidEntry

data class TrainingDayAltExercise(
        val exerciseId: Long,
        val alternativeWeightOrPulse: Float?,
        val alternativeRepeats: Int?,
        val alternativePyramid: List<ExercisePyramidEntry>?
)
