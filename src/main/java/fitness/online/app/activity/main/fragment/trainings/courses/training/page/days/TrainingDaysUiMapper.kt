/*
 * Turns one domain training day into the list row item shown on the days screen. It works out the
 * row's label, number, lock flags, progress and whether it is drawn as the active day. Labels are
 * formatted through the ResourcesFacade it is given.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class TrainingDaysUiMapper(private val resources: ResourcesFacade) {
    /**
     * currentTrainingDay is compared with the day's id, and currentCourseId with the day's
     * courseId.
     */
    fun mapTrainingDaysToDelegateItem(
        trainingDay: TrainingDay,
        isLockableTrainingDay: Boolean,
        isDayAccessible: Boolean,
        isEditingOwnTraining: Boolean,
        currentCourseId: Long?,
        currentTrainingDay: Long
    ): AdapterDelegateItem {
        // A day is highlighted only when it is the current day of the current course
        val isActive = if (isEditingOwnTraining) false else {
            // A null currentCourseId gives false. For example, with currentCourseId 5 and
            // currentTrainingDay 12, a day with courseId 5 and id 12 becomes ACTIVE. The same day
            // with courseId 6 becomes DEFAULT.
            currentCourseId?.let { currentId ->
                trainingDay.courseId == currentId && trainingDay.id == currentTrainingDay
            } ?: false
        }

        // isLocked is just the inverse of isDayAccessible, whatever isLockable is. A non-lockable
        // day always gets isReadyToUnlock true; only lockable days use the day's own flag. dayName
        // formats the position into a string resource, while dayNumber is the bare position.
        return TrainingDayDelegateItem(
            dayId = trainingDay.id,
            dayName = resources
                .getString(R.string.lbl_day_format, trainingDay.position),
            dayTitle = trainingDay.title.orEmpty(),
            dayNumber = trainingDay.position.toString(),
            isLockable = isLockableTrainingDay,
            isEditingOwnTraining = isEditingOwnTraining,
            isLocked = isDayAccessible.not(),
            isReadyToUnlock = if (isLockableTrainingDay)
                trainingDay.isReadyToUnlock else true,
            progress = trainingDay.completePercent,
            dayState = if (isActive) TrainingDayState.ACTIVE else TrainingDayState.DEFAULT,
            lastPercentageHolder = null
        )
    }
}
