/*
 * Refreshes the remembered opened course once: courseId is cleared before the request, and a null
 * courseId does nothing.
 */
package fitness.online.app.feature.trainer.clients.ui

internal class RefreshOpenedCourseAction(private val viewModel: TrainerClientsViewModel) {
    suspend fun run() {
        val courseId = viewModel.courseId ?: return
        viewModel.courseId = null
        viewModel.clientsInteractor.refreshClientCourse(courseId)
    }
}
