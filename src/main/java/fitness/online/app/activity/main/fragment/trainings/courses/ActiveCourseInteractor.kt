package fitness.online.app.activity.main.fragment.trainings.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The user's active course: its id as kept by [ActiveCourseRepository] and the course itself
 * from [TrainingCoursesRepository].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ActiveCourseInteractor @Inject constructor(
    private val activeCourseRepository: ActiveCourseRepository,
    private val trainingCoursesRepository: TrainingCoursesRepository
) {

    /**
     * The active course id; null while the user has no active course.
     */
    val activeCourseIdFlow: StateFlow<Long?>
        get() = activeCourseRepository.observeCurrentCourseId()

    fun observeActiveCourseId(): Flow<Long?> = activeCourseIdFlow

    /**
     * The course with [courseId] as it changes in the local store.
     */
    fun activeCourseFlow(courseId: Long): Flow<TrainingCourse?> =
        trainingCoursesRepository.observeCourseById(courseId)

    /**
     * Follows the active course id: a new id switches to that course, no id emits null.
     */
    fun observeActiveCourse(): Flow<TrainingCourse?> =
        activeCourseIdFlow.flatMapLatest { courseId ->
            if (courseId == null) flowOf(null) else activeCourseFlow(courseId)
        }

    /**
     * The active course from the local store, or null without one. A failure is returned, not
     * thrown.
     */
    suspend fun getActiveCourse(): Result<TrainingCourse?> = coRunCatching {
        activeCourseRepository.getCurrentCourse()
    }

    /**
     * The course with [courseId] from the local store; a failure is thrown to the caller.
     */
    suspend fun getActiveCourse(courseId: Long): TrainingCourse =
        trainingCoursesRepository.getCourseById(courseId, FetchStrategy.NONE)
}
