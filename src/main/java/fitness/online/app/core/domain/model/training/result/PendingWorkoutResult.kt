/*
 * Pairs a workout result with the sync action still pending for it.
 */
package fitness.online.app.core.domain.model.training.result

data class PendingWorkoutResult(
    val workoutResult: WorkoutResult,
    val action: PendingWorkoutResultAction,
)
