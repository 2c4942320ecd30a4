/*
 * One pyramid step, pairing a weight with its repeat count.
 */
package fitness.online.app.core.domain.model.training.day.exercise

data class ExercisePyramidEntry(
    val weight: Float,
    val repeats: Int
)
