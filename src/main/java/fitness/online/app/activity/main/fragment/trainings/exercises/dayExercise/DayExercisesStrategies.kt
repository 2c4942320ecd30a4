/*
 * Holds the data strategy and edit strategy chosen together.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

data class DayExercisesStrategies(
    val data: DayExercisesDataStrategy,
    val edit: DayExercisesEditStrategy
)
