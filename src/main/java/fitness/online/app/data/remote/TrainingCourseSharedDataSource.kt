package fitness.online.app.data.remote

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.data.local.CourseSyncStorage
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.util.coroutines.AppIoScope
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Loads a course and its training days from the server once for every screen that asks, and
 * shares the progress of that load. One [Loader] per course id; logout cancels and drops them.
 */
class TrainingCourseSharedDataSource @Inject constructor(
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val courseSyncStorage: CourseSyncStorage,
    private val appIoScope: AppIoScope,
) {

    /**
     * The running or finished load of one course. [job] is null before the load starts.
     */
    class Loader {
        val state: MutableStateFlow<CourseLoadingState> =
            MutableStateFlow(CourseLoadingState.Loading)

        @Volatile
        var job: Job? = null
    }

    val loaders: MutableMap<Long, Loader> = ConcurrentHashMap()

    /**
     * Starts loading course [courseId] unless a load of it is already running, and returns its
     * progress. A collector that comes after a finished load starts a new one.
     */
    fun observeLoadCourseState(courseId: Long): Flow<CourseLoadingState> {
        val loader = loaders.computeIfAbsent(courseId) { Loader() }
        synchronized(loader) {
            if (loader.job?.isActive != true) {
                loader.state.value = CourseLoadingState.Loading
                loader.job = appIoScope.launchTracking {
                    loader.state.value = loadCourseAndDays(courseId).fold(
                        onSuccess = { CourseLoadingState.CourseAndDaysLoaded },
                        onFailure = { error -> CourseLoadingState.Error(error) },
                    )
                }
            }
        }
        return loader.state.asStateFlow()
    }

    /**
     * Loads all training days of course [courseId] from the server, stores them and returns them.
     * Throws when the request fails.
     */
    suspend fun getCourseTrainingDays(courseId: Long): List<TrainingDay> =
        trainingDaysRepository.refreshCourseTrainingDays(courseId = courseId, updatedSince = null)
            .getOrThrow()
            .trainingDays

    private suspend fun loadCourseAndDays(courseId: Long): Result<Unit> =
        trainingCoursesRepository.refreshCourse(courseId).mapCatching {
            trainingDaysRepository.refreshCourseTrainingDays(
                courseId = courseId,
                updatedSince = courseSyncStorage.getLastTrainingDaysServerUpdatedAtOrNull(courseId),
            ).getOrThrow()
            // The stored days are now in sync; the dashboard reads them only once this is set.
            courseSyncStorage.setLastTrainingDaysSyncTime(courseId)
            Unit
        }
}
