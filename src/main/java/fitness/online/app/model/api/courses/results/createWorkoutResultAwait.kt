/*
 * Uploads a new workout result, upserts the server's returned copy locally, clears its
 * pending-create marker, then reads the stored record back.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.core.domain.model.training.result.WorkoutResult

suspend fun PrileTecMutableRepository.createWorkoutResultAwait(workout: WorkoutResult): WorkoutResult {
    // getOrThrow rethrows an upload failure before any local write.
    val result = remoteSource.uploadWorkoutResult(workout).getOrThrow()
    resultLocalSource.upsertResult(result)
    pendingLocalSource.deletePendingByGuid(workout.guid, PendingWorkoutResultAction.PENDING_CREATE)
    // The lookup uses the input's guid, while the error message prints the returned result's guid.
    return resultLocalSource.getByGuid(workout.guid)?: throw IllegalArgumentException("Unable to find workout result with id ${result.guid}")
}
