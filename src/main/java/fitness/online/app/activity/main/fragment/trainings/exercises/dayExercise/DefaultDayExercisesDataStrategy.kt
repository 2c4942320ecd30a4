/*
 * Supplies training day data to the day exercises screen from the training days repository and the
 * interactor. It also keeps the shared EditDayHelper singleton in step with the screen mode.
 * Initialization seeds or clears that helper, and later calls reload, observe or sync the day by
 * its id. Most reads cope with a null day by returning null, an empty flow or a null success.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull

class DefaultDayExercisesDataStrategy(
    private val trainingDaysRepository: TrainingDaysRepository,
    private val dayExercisesInteractor: DayExercisesInteractor
) : DayExercisesDataStrategy {
    override fun onInitialize(
        day: TrainingDay?,
        restoreState: Boolean,
        isEditOrTrainerState: Boolean
    ) {
        // A restored screen leaves the helper's current day untouched, so whatever it already
        // holds is kept.
        if (restoreState) return
        if (isEditOrTrainerState) {
            EditDayHelper.getInstance().putDay(day)
        } else {
            EditDayHelper.getInstance().clearDay()
        }
    }

    override suspend fun refreshDayOnCreateView(
        currentDay: TrainingDay?,
        isEditState: Boolean
    ): TrainingDay? {
        // Outside edit state the day is reloaded by id from the repository; in edit state the
        // passed copy is returned as is.
        return if (!isEditState && currentDay != null) {
            trainingDaysRepository.getTrainingDayById(currentDay.id)
        } else {
            currentDay
        }
    }

    override fun dayUpdates(day: TrainingDay?): Flow<TrainingDay> {
        // Null emissions are dropped; with no day the flow is empty and completes at once.
        return day
            ?.let { trainingDaysRepository.observeTrainingDay(it.id) }
            ?.filterNotNull()
            ?: emptyFlow()
    }

    override suspend fun syncRemoteData(
        course: TrainingCourse,
        day: TrainingDay?,
        refreshDays: Boolean
    ): Result<TrainingDay?> {
        // A failed course days refresh returns its error before any day sync is attempted.
        if (refreshDays) {
            val forcePullResult = dayExercisesInteractor.refreshCourseTrainingDays(course.id)
            forcePullResult.exceptionOrNull()?.let {
                return Result.failure(it)
            }
        }
        // With no day, success(null) is returned after the optional refresh.
        val cachedDay = day ?: return Result.success(null)

        val gymsResult =
            dayExercisesInteractor.syncTrainingDayProgressData(course.id, cachedDay.id)

        // The progress sync result is mapped to the day re-read from the repository, so the caller
        // receives the stored copy after the sync.
        return gymsResult.mapCoCatching {
            trainingDaysRepository.getTrainingDayById(cachedDay.id)
        }
    }

    override suspend fun getFreshDay(currentDay: TrainingDay?): TrainingDay? {
        return currentDay?.let { trainingDaysRepository.getTrainingDayById(it.id) }
    }

    override suspend fun getDayIndex(dayId: Long?, courseId: Long): Int {
        return dayExercisesInteractor.getDayIndex(dayId, courseId)
    }
}
