/*
 * Tells the courses repository that a course was viewed. A failure is logged with the course id
 * and never reaches the view state or side effects.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Handler for ViewCourse intent.
 */
internal class ViewCourseHandler(
    private val model: MyTrainingCoursesViewModel,
    private val courseId: Long,
) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        coRunCatching {
            model.trainingCoursesRepository.viewCourse(courseId)
        }
            .onFailure { Timber.e(it, "Failed to mark view course $courseId") }
    }

}
