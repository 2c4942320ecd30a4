/*
 * Passes course edits from the screen to the repository, which holds the domain state that callers
 * observe through a StateFlow. The state must be initialized for a course before edits or saving
 * can act on it. Results from the day editor are mapped onto repository updates. Saving writes the
 * name before the days.
 */
package fitness.online.app.activity.editCourse.domain

import fitness.online.app.activity.editCourse.data.EditCourseRepository
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.DayEditResult
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.flow.StateFlow

class EditCourseInteractor(
    private val editCourseRepository: EditCourseRepository,
    val subscriptionHelperFacade: SubscriptionHelperFacade
) {
    fun observeDomainState(): StateFlow<EditCourseDomainState?> {
        return editCourseRepository.observeDomainState()
    }

    suspend fun initializeEditCourseDomainState(courseId: Long): Result<Unit> {
        return editCourseRepository.initializeEditCourseDomainState(courseId)
    }

    fun updateCourseName(courseName: String) {
        editCourseRepository.updateCourseName(courseName)
    }

    fun moveDay(dayKey: String, toIndex: Int) {
        editCourseRepository.moveDay(dayKey, toIndex)
    }

    fun copyDay(dayKey: String) {
        editCourseRepository.copyDay(dayKey)
    }

    fun deleteDay(dayKey: String) {
        editCourseRepository.deleteDay(dayKey)
    }

    /**
     * Edited and Deleted results locate the day by their request key, which is used as the day
     * key. Created appends the returned day without any key.
     */
    fun applyDayResult(result: DayEditResult) {
        when (result) {
            is DayEditResult.Edited -> {
                editCourseRepository.updateEditedDay(
                    dayKey = result.requestKey,
                    dayWithExercises = result.dayWithExercises
                )
            }

            is DayEditResult.Deleted -> {
                editCourseRepository.deleteDay(result.requestKey)
            }

            is DayEditResult.Created -> {
                editCourseRepository.appendCreatedDay(result.dayWithExercises)
            }

            is DayEditResult.Canceled -> {
                // No state update.
            }
        }
    }

    suspend fun saveChanges(): Result<Unit> {
        val courseNameResult = editCourseRepository.saveCourseNameIfChanged()
        // If the name fails to save, that failure is returned and the days are not saved.
        // Otherwise the days' result is returned, so a failure there can come after the name was
        // already stored.
        courseNameResult.exceptionOrNull()?.let { return Result.failure(it) }
        return editCourseRepository.saveDaysIfChanged()
    }
}
