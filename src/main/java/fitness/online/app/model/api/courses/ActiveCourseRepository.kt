/*
 * Keeps the current training course id in a state flow that starts from preferences, and writes it
 * back to preferences whenever it is set. At construction it starts two coroutines in the app IO
 * scope. One follows the active user and copies a client's active course id into this repository.
 * The other preloads handbook media for that course's exercises on each non-null id, cancelling
 * the previous preload when the id changes. Training days are read from local storage first and
 * fetched remotely only when none are stored. Setting the course remotely updates the server first
 * and saves locally only after that succeeds.
 */
package fitness.online.app.model.api.courses

import android.content.Context
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.remote.TrainingCourseSharedDataSource
import fitness.online.app.data.remote.v2.UserUpdateRepository
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.util.TrainingPrefsHelper
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

class ActiveCourseRepository(
    private val context: Context,
    private val trainingPrefsHelper: TrainingPrefsHelper,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    private val userUpdateRepository: UserUpdateRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val trainingCourseDataSource: TrainingCourseSharedDataSource,
    private val handbookRepository: HandbookRepository,
    private val handbookMediaCacheRepository: HandbookMediaCacheRepository,
    private val appIoScope: AppIoScope
) {

    /**
     * Seeded synchronously from preferences so requireCurrentCourseId has a value before any
     * coroutine has emitted.
     */
    private val currentCourseIdFlow: MutableStateFlow<Long?> =
        MutableStateFlow(TrainingPrefsHelper.getCurrentCourseId(context))

    init {
        appIoScope.launchTracking(EmptyCoroutineContext) {
            observeUserActiveCourseChanges()
        }
        observeActiveCourseChanged()
    }

    private fun observeActiveCourseChanged() {
        appIoScope.launchTracking(EmptyCoroutineContext) {
            currentCourseIdFlow.filterNotNull().collectLatest { courseId ->
                preloadCourseExercisesMediaInternal(courseId)
            }
        }
    }

    private suspend fun observeUserActiveCourseChanges() {
        // A user that is not a Client gives null, which clears the current course. collectLatest
        // drops an unfinished update when a newer user arrives.
        activeUserRepository.observeActiveUser().filterIsInstance<UserV2>().collectLatest { user ->
            setCurrentCourseId((user as? Client)?.activeCourseId)
        }
    }

    private suspend fun preloadCourseExercisesMediaInternal(courseId: Long) {
        val courseTrainingDays = getCourseTrainingDays(courseId)
        if (courseTrainingDays.isEmpty()) {
            Timber.i("preloadCourseExercisesMedia: no training days for course $courseId")
            return
        }
        // Keeps only unlocked days, highest position first, and maps each published exercise to
        // its handbook exercise. Ids the handbook can't resolve are skipped. For example, with
        // unlocked days at positions 1 and 3, day 3's exercises preload before day 1's.
        courseTrainingDays
            .filter { !it.isLocked }
            .sortedByDescending { it.position }
            .flatMap { day ->
                trainingDayExercisesRepository
                    .getPublishedExercisesByDay(day.id)
                    .map { it.originalHandbookExerciseId }
            }
            .mapNotNull { exerciseId -> handbookRepository.getExercise(exerciseId) }
            .forEach { exercise ->
                handbookMediaCacheRepository.preloadExerciseMedia(exercise)
            }
    }

    suspend fun getCurrentCourse(): TrainingCourse? {
        return getCurrentCourseId()?.let {
            trainingCoursesRepository.getCourseById(it, FetchStrategy.NONE)
        }
    }

    /**
     * Reads preferences on every call and re-emits the value into the flow in the background, so
     * the flow catches up with the stored id. StateFlow ignores an equal value, so repeated calls
     * don't restart the preload.
     */
    fun getCurrentCourseId(): Long? {
        val courseId = TrainingPrefsHelper.getCurrentCourseId(context)
        appIoScope.launchTracking {
            currentCourseIdFlow.emit(courseId)
        }
        return courseId
    }

    suspend fun getCourseTrainingDays(courseId: Long): List<TrainingDay> {
        var trainingDays = trainingDaysRepository.getTrainingDaysByCourse(courseId)
        if (trainingDays.isEmpty()) {
            // Nothing stored locally: try to load the days remotely, ignoring failures
            coRunCatching {
                trainingDays = trainingCourseDataSource.getCourseTrainingDays(courseId)
            }
        }
        return trainingDays
    }

    /**
     * Reads the flow, not preferences, so it can still show the old id right after
     * setCurrentCourseId while its emit has not yet run.
     */
    fun requireCurrentCourseId(): Long = requireNotNull(currentCourseIdFlow.value) {
        "CurrentCourseId should not be null!"
    }

    fun observeCurrentCourseId(): StateFlow<Long?> = currentCourseIdFlow

    suspend fun refreshActiveCourse(): Result<Unit> = coRunCatching {
        // With no current course this returns success without refreshing anything.
        val courseId = getCurrentCourseId() ?: return@coRunCatching
        trainingCoursesRepository.refreshCourse(courseId).getOrThrow()
    }

    fun setCurrentCourseId(courseId: Long?) {
        // Preferences are written before returning, but the flow emit is launched, so observers
        // see the new id slightly later.
        TrainingPrefsHelper.saveCurrentCourseId(context, courseId)
        appIoScope.launchTracking {
            currentCourseIdFlow.emit(courseId)
        }
    }

    suspend fun setCurrentCourseIdRemote(courseId: Long): Result<Unit> = coRunCatching {
        val user = activeUserRepository.requireActiveUser()
        // Any failure here, including having no active user, is returned inside the Result, and
        // the local course id is left unchanged.
        userUpdateRepository.updateActiveCourseId(user, courseId)
        setCurrentCourseId(courseId)
    }
}
