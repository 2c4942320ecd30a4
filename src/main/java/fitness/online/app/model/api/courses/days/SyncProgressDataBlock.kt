/*
 * Runs one progress sync pass for a course, with time storage and every sync step passed in as
 * lambdas. The last sync time is read once and shared by all steps, and the new time is saved
 * last.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.data.repository.FetchStrategy
import java.time.Instant

internal suspend fun TrainingDaysRepository.syncProgressDataBlock(
    getLastSyncTime: () -> Instant?,
    courseId: Long,
    fetchDeletedExercises: suspend (lastSyncTime: Instant?) -> Result<TrainingDayCourse>,
    syncDeletedCompletedSets: suspend (lastSyncTime: Instant?) -> Unit,
    syncCompletedSets: suspend (lastSyncTime: Instant?) -> Unit,
    saveSyncTime: () -> Unit,
) {
    val lastSyncTime = getLastSyncTime.invoke()
    val course = trainingCourseRepository.getCourseById(courseId, FetchStrategy.NONE)
    // The course is read with FetchStrategy.NONE. A null course, a template course or an inactive
    // user skips exercise sync.
    val needSyncExercises = course?.hasTemplate == false && isActiveUser
    if (needSyncExercises) {
        // A failed fetch or save rethrows here, so the set syncs and saveSyncTime do not run.
        fetchDeletedExercises(lastSyncTime)
            .mapCoCatching { response -> saveCourseExercises(response) }
            .getOrThrow()
    }
    // Deleted sets are synced only after an earlier sync, while completed sets also sync when the
    // time is null.
    if (lastSyncTime != null) {
        syncDeletedCompletedSets.invoke(lastSyncTime)
    }
    syncCompletedSets.invoke(lastSyncTime)
    saveSyncTime.invoke()
}
