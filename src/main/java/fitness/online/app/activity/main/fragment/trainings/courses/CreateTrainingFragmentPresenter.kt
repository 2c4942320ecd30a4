/*
 * The presenter creates the course in presenterScope, makes it the active course on the server,
 * and then tells the view. Blocking progress covers both steps and is hidden in finally, whatever
 * the outcome.
 */
package fitness.online.app.activity.main.fragment.trainings.courses

import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.mvp.contract.fragment.CreateTrainingFragmentContract
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Makes an empty course with the name the user gave; it becomes the user's active course.
 */
class CreateTrainingFragmentPresenter(
    private val coursesRepository: TrainingCoursesRepository,
    private val activeCourseRepository: ActiveCourseRepository,
) : CreateTrainingFragmentContract.Presenter() {

    override fun createTraining(title: String) {
        presenterScope.launch {
            // Touches are blocked while the course is made. Without a view there is no entry, so
            // nothing is hidden later.
            val progress = view?.showProgressBar(true)
            try {
                // The repository logs a failed creation and answers null.
                val course = coursesRepository.createCustomCourse(title)
                    ?: throw NoCourseFoundException("Failed to create course with name=$title")
                // getOrThrow reports a failure to make the course active like a failed creation,
                // although the course already exists by then.
                activeCourseRepository.setCurrentCourseIdRemote(course.id).getOrThrow()
                sendViewAction { it.onTrainingCreated() }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled scope is neither shown as an error nor
                // swallowed.
                throw e
            } catch (e: Throwable) {
                sendViewAction { it.showError(e) }
            } finally {
                // This runs on success, on error and on cancellation, so the progress never stays
                // up.
                progress?.let { entry -> view?.hideProgressBar(entry) }
            }
        }
    }
}
