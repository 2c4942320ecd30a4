/*
 * Couples a pending set with its action and, where present, the earlier set in oldSet, which may
 * be null.
 */
package fitness.online.app.core.domain.model.training.completedSets

data class PendingExerciseCompletedSet(
    val oldSet: ExerciseCompletedSet?,
    val set: ExerciseCompletedSet,
    val action: PendingSetAction,
)
