/*
 * Combines the stored course with the active user into a flag that is true only when the course
 * has an invoice and the current user is not a trainer.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CoursesByTrainerInteractor(
    private val activeUserRepository: ActiveUserRepository,
    private val trainingCoursesRepository: TrainingCoursesRepository
) {
    fun observeIsCourseFromTrainer(courseId: Long): Flow<Boolean?> {
        // combine emits only after both flows have emitted at least once, then again whenever
        // either one changes.
        return trainingCoursesRepository.observeCourseById(courseId).combine(activeUserRepository.observeActiveUser()) { course, user ->
            if (course == null || user == null) {
                // A missing course or user yields null rather than false, so callers can tell an
                // unknown answer from a negative one.
                return@combine null
            }
            course.invoiceId != null && !user.core.isTrainer
        }
    }
}
