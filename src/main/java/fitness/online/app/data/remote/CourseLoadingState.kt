package fitness.online.app.data.remote

/**
 * Progress of loading one course together with its training days from the server.
 */
sealed class CourseLoadingState {

    object Loading : CourseLoadingState()

    object CourseAndDaysLoaded : CourseLoadingState()

    data class Error(val error: Throwable) : CourseLoadingState()
}
