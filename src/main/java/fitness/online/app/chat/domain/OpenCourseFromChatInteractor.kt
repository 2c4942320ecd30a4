package fitness.online.app.chat.domain

import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.R
import fitness.online.app.chat.data.supportbot.ActiveChatModeObserver
import fitness.online.app.core.domain.model.chat.ChatModeType
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.util.exception.ShowTextResException
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import retrofit2.HttpException
import timber.log.Timber

/**
 * Opens an existing Client's course specified in a support bot chat.
 */
class OpenCourseFromChatInteractor(
    private val chatModeObserver: ActiveChatModeObserver,
    private val activeUserRepository: ActiveUserRepository,
    private val activeCourseRepository: ActiveCourseRepository,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
) {
    sealed interface OpenCourseResult {
        /**
         * Show an Active Trainings screen. Already opened or when a course was switched.
         */
        data object OpenTrainings : OpenCourseResult

        /**
         * Nothing to do. Returned outside of the support bot chat, for non-client users,
         * or when an active workout was not finished.
         */
        data object Ignored : OpenCourseResult

        /**
         * Show an Error message.

         * @property error an error object
         */
        data class Failed(val error: Throwable) : OpenCourseResult
    }

    suspend fun openCourse(courseId: Long): OpenCourseResult {
        // nothing to open outside of the Support bot chat mode
        if (chatModeObserver.observeChatMode().value != ChatModeType.SUPPORT_BOT) {
            Timber.i("Open course link is ignored outside of the support bot chat: courseId=$courseId")
            return OpenCourseResult.Ignored
        }

        val user = activeUserRepository.activeUser
        // A null, non-client or blocked (inactive) user gets Ignored before any workout is finished or any
        // request is made.
        if (user !is Client || user.core.status == UserStatus.INACTIVE) {
            Timber.i("Open course link is available for clients only: courseId=$courseId")
            return OpenCourseResult.Ignored
        }

        // Only a Client reaches this point; a null activeCourseId with a matching currentCourseId
        // still leads to setActiveCourseRemote rather than OpenTrainings.
        val activeCourseId = (user as? Client)?.activeCourseId
        val currentCourseId = activeCourseRepository.getCurrentCourseId()
        // switch active course
        return if (currentCourseId == null || currentCourseId != courseId) {
            switchActiveCourse(courseId)
        }
        // mark the course as Active
        else if (activeCourseId == null || activeCourseId != courseId) {
            setActiveCourseRemote(courseId)
        }
        // course is already active
        else {
            OpenCourseResult.OpenTrainings
        }
    }

    /**
     * Finishes workout in progress.
     *
     * @return `true` when the workout results were shown, `false` otherwise.
     */
    private suspend fun finishActiveWorkout(): Boolean {
        val result = workoutSessionTimerFacade.finishCurrentTraining()

        return when (result) {
            is WorkoutSessionTimerFacade.FinishTrainingResult.Cancelled, is WorkoutSessionTimerFacade.FinishTrainingResult.ErrorDialogShown -> {
                // user input is required or problem is already visible to the User
                false
            }
            is WorkoutSessionTimerFacade.FinishTrainingResult.WorkoutsResultShown -> {
                // workout was finished and its results were shown
                true
            }
        }
    }

    /**
     * Refreshes a Course from a server and reads it, fetching it from the server if it's not stored.
     *
     * The method validates whether a Course is accessible for the user.
     *
     * @return a load error, or `null` when a course is successfully loaded from server or locally.
     */
    private suspend fun loadCourseError(courseId: Long): Throwable? {
        val loadError = trainingCoursesRepository
            .refreshCourse(courseId)
            .exceptionOrNull()
        // A failed refresh is returned at once; no stored copy is read as a fallback.
        if (loadError != null) {
            return if (isCourseNotAvailable(loadError)) {
                ShowTextResException(R.string.error_course_no_longer_available, loadError)
            } else {
                loadError
            }
        }

        // Reached only after a successful refresh; a null here is still turned into the same "no
        // longer available" message.
        val course = trainingCoursesRepository.getCourseById(
            id = courseId,
            fetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
        )
        if (course == null) {
            val error = NoCourseFoundException("Course $courseId requested by the support bot is not found")
            val userError = ShowTextResException(R.string.error_course_no_longer_available, error)
            return userError
        }

        return null
    }

    private fun isCourseNotAvailable(e: Throwable): Boolean {
        if (e is NoCourseFoundException) {
            return true
        }

        val httpStatusCode = (e as? HttpException)?.code()

        // 404 and 403 both mean the course can no longer be opened. Any other status, or a
        // non-HTTP error, passes through unchanged.
        return when (httpStatusCode) {
            404 -> {
                true
            }
            403 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    private suspend fun setActiveCourseRemote(courseId: Long): OpenCourseResult {
        val markActiveError = activeCourseRepository
            .setCurrentCourseIdRemote(courseId)
            .exceptionOrNull()
        if (markActiveError == null) {
            return OpenCourseResult.OpenTrainings
        }

        Timber.w(markActiveError, "Failed to set course $courseId active from the support bot chat")
        // Errors are mapped the same way as in loadCourseError, so 404/403 from marking the course
        // active show the same message.
        val error = if (isCourseNotAvailable(markActiveError)) {
            ShowTextResException(R.string.error_course_no_longer_available, markActiveError)
        } else {
            markActiveError
        }
        return OpenCourseResult.Failed(error)
    }

    private suspend fun switchActiveCourse(courseId: Long): OpenCourseResult {
        // Finishing the workout comes first. When it is cancelled or its error dialog is shown,
        // the course is neither loaded nor marked active, and the result is Ignored.
        val finished = finishActiveWorkout()
        if (!finished) {
            return OpenCourseResult.Ignored
        }

        val loadError = loadCourseError(courseId)
        if (loadError != null) {
            Timber.w(loadError, "Failed to load course $courseId requested by the support bot")
            return OpenCourseResult.Failed(loadError)
        }

        return setActiveCourseRemote(courseId)
    }
}
