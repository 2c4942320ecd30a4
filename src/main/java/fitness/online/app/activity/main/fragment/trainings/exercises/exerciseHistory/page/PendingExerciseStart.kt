/*
 * An exercise start waiting to happen: a timer, or a record with repeat count, weight and comment.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

sealed interface PendingExerciseStart {

    data object Timer : PendingExerciseStart

    data class Record(
        val repeat: Int,
        val weight: String,
        val comment: String,
    ) : PendingExerciseStart
}
