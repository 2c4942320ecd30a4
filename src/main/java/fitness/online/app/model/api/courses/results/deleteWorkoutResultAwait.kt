/*
 * Deletes a workout result on the server when it has a serverId, then locally, then clears its
 * pending-delete marker.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.core.domain.model.training.result.WorkoutResult

suspend fun PrileTecMutableRepository.deleteWorkoutResultAwait(workout: WorkoutResult) {
    // A null serverId skips the server call; a server failure throws before any local change.
    workout.serverId?.apply { remoteSource.deleteWorkoutResult(this).getOrThrow() }
    resultLocalSource.deleteResults(listOf(workout))
    pendingLocalSource.deletePendingByGuid(workout.guid, PendingWorkoutResultAction.PENDING_DELETE)
}
