/*
 * Handles a click that opens a course from a chat message as an intent on the shared Orbit
 * container. The intent ignores the click while an earlier open is still running. Otherwise it
 * marks the state busy, calls the interactor, and clears the flag again. It then turns the outcome
 * into navigation to the trainings dashboard, no effect, or an error effect.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.chat.domain.OpenCourseFromChatInteractor
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import timber.log.Timber

/**
 * Обрабатывает действие открытия курса из сообщения support-чата.
 */
internal class ChatOpenCourseActionHandler(
    private val container: ContainerHost<ViewState, SideEffect>,
    private val openCourseInteractor: OpenCourseFromChatInteractor
) {

    fun handle(action: Action.OnOpenCourseClick): Job = container.intent(registerIdling = true) {
        val courseId = action.courseId

        // A click that comes while the flag is set returns here, so repeated taps do not start
        // another interactor call.
        if (state.isOpenCourseInProgress) {
            Timber.i("Open course is already in progress, click ignored: courseId=$courseId")
            return@intent
        }

        reduce { state.copy(isOpenCourseInProgress = true) }

        // The progress flag is reset even if the call itself throws
        val openCourseResult = try {
            coRunCatching {
                openCourseInteractor.openCourse(courseId = courseId)
            }
        } finally {
            reduce { state.copy(isOpenCourseInProgress = false) }
        }

        // There are two error paths: a thrown error is logged and shown through onFailure, while a
        // Failed result from the interactor is shown without logging.
        openCourseResult
            .onSuccess { result ->
                when (result) {
                    OpenCourseFromChatInteractor.OpenCourseResult.OpenTrainings -> {
                        postSideEffect(Navigation.OpenTrainingsDashboard)
                    }

                    // An Ignored result posts no effect and leaves the screen as it is.
                    OpenCourseFromChatInteractor.OpenCourseResult.Ignored -> {
                        Unit
                    }

                    is OpenCourseFromChatInteractor.OpenCourseResult.Failed -> {
                        postSideEffect(ViewEffect.ShowError(result.error))
                    }
                }
            }
            .onFailure { error ->
                Timber.e(error, "Failed to open course from the support bot chat: courseId=$courseId")
                postSideEffect(ViewEffect.ShowError(error))
            }
    }
}
