/*
 * Keeps training-day progress fields up to date. A course-wide sync asks the repository to sync
 * course progress data and then recomputes local fields for that course's days. A second path
 * recomputes local fields for one day looked up by id. Course syncs run on the app IO scope, and
 * activeSyncJobs holds one job per course so that a course already syncing is not started again.
 */
package fitness.online.app.data.domain.training.progress

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.Job
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext

class TrainingDayProgressUpdateInteractor(
    private val localUpdater: TrainingDayProgressLocalUpdater,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val appIoScope: AppIoScope
) {

    /**
     * Maps each course id to the last sync job launched for it. Finished jobs stay in the map
     * until the next start for that course replaces them.
     */
    private val activeSyncJobs = ConcurrentHashMap<Long, Job>()

    private suspend fun syncCourseProgressFromRemote(courseId: Long) {
        val syncResult = trainingDaysRepository.syncCourseProgressData(courseId)
        // A failed sync is only logged. The local recompute below still runs after a failure.
        syncResult.onFailure { throwable ->
            Timber.e(throwable, "Failed to sync completed sets for courseId=$courseId")
        }
        localUpdater.updateCourseDaysProgressLocalFields(courseId)
    }

    fun startCourseProgressSyncJob(courseId: Long) {
        val existingJob = activeSyncJobs[courseId]
        if (existingJob?.isActive == true) return

        val job = appIoScope.launchTracking(EmptyCoroutineContext) {
            syncCourseProgressFromRemote(courseId)
        }

        activeSyncJobs[courseId] = job
    }

    suspend fun updateDayProgressOnlyLocalById(dayId: Long) {
        coRunCatching {
            val day: TrainingDay? = trainingDaysRepository.getTrainingDayById(dayId)
            // When no day is found, only a warning is logged and no local update is made.
            if (day == null) {
                Timber.w("Training day not found for id: $dayId")
            }
            day?.let {
                localUpdater.updateDaysProgressLocalField(listOf(it))
            }
        }
    }
}
