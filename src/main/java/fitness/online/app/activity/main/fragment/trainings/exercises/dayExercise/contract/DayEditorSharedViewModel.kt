/*
 * Keeps at most one day-editor session: startSession stores a request with no result,
 * publishResult attaches a result, and consumeResult returns that result once and then clears the
 * session. Each call compares request keys, so a call with a different key changes nothing.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract

import androidx.lifecycle.ViewModel

class DayEditorSharedViewModel : ViewModel() {

    var session: DayEditorSession? = null

    fun startSession(request: OpenDayEditorRequest) {
        session = DayEditorSession(
            request = request,
            result = null
        )
    }

    fun getRequest(requestKey: String): OpenDayEditorRequest? {
        return session
            ?.takeIf { it.request.requestKey == requestKey }
            ?.request
    }

    fun publishResult(
        requestKey: String,
        buildResult: (requestKey: String) -> DayEditResult
    ) {
        val currentSession = session ?: return

        // On a key mismatch buildResult is never called and the session stays unchanged.
        if (currentSession.request.requestKey != requestKey) {
            return
        }

        session = currentSession.copy(
            result = buildResult(requestKey)
        )
    }

    fun consumeResult(requestKey: String): DayEditResult? {
        val currentSession = session ?: return null

        if (currentSession.request.requestKey != requestKey) {
            return null
        }

        // With no result yet, the session is kept so a later consume can still find one.
        val result = currentSession.result ?: return null

        session = null
        return result
    }

    data class DayEditorSession(
        val request: OpenDayEditorRequest,
        val result: DayEditResult?
    )
}
