/*
 * Loads one training template for display and turns it into the user's active course.
 * onFirstViewAttach reads the template by id and binds it, or shows the error and leaves the
 * screen. applyTemplate creates a course from the template and then makes it the current course on
 * the server, with progress shown while it runs. Both run in presenterScope and rethrow
 * CancellationException, so leaving the screen stops the work without an error.
 */
package fitness.online.app.activity.main.fragment.trainings.courses

import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.createCourseByIdWork
import fitness.online.app.model.api.template.TrainingTemplatesRepository
import fitness.online.app.mvp.contract.fragment.TrainingTemplateDetailsFragmentContract
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Shows the template from the local store (the template list has just saved it) and makes a
 * course from it, which becomes the user's active course.
 */
class TrainingTemplateDetailsFragmentPresenter(
    private val templateId: Long,
    private val templatesRepository: TrainingTemplatesRepository,
    private val coursesRepository: TrainingCoursesRepository,
    private val activeCourseRepository: ActiveCourseRepository,
) : TrainingTemplateDetailsFragmentContract.Presenter() {

    override fun onFirstViewAttach() {
        presenterScope.launch {
            try {
                val template = templatesRepository.getTemplateById(templateId)
                    ?: throw NoSuchElementException("No template with id $templateId")
                sendViewAction { it.bindTemplateToView(template) }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation when the presenter's scope ends is never shown as
                // an error.
                throw e
            } catch (e: Throwable) {
                // Without its template the screen has nothing to show.
                sendViewAction {
                    it.showError(e)
                    it.goBack()
                }
            }
        }
    }

    override fun applyTemplate() {
        presenterScope.launch {
            sendViewAction { it.setProgressVisible(true) }
            try {
                val course = coursesRepository.createCourseByIdWork(templateId)
                // getOrThrow turns a failed Result into an exception. A course that was created
                // but could not be made active therefore still ends in showError, and
                // onTemplateApplied is not called.
                activeCourseRepository.setCurrentCourseIdRemote(course.id).getOrThrow()
                sendViewAction {
                    // Progress is hidden on both the success and the failure path, so the spinner
                    // never outlives the request.
                    it.setProgressVisible(false)
                    it.onTemplateApplied()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                sendViewAction {
                    it.setProgressVisible(false)
                    it.showError(e)
                }
            }
        }
    }
}
