package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The day handed over by the course editor ([initialDayWithExercises], null for a new day, and its
 * number [dayNumber]): nothing is read from or sent to the server, the editor saves it later.
 */
class DeferredDayExercisesDataStrategy(
    private val initialDayWithExercises: TrainingDayWithExercises?,
    private val dayNumber: Int
) : DayExercisesDataStrategy {

    override fun onInitialize(day: TrainingDay?, restoreState: Boolean, isEditOrTrainerState: Boolean) {
        if (restoreState) return
        EditDayHelper.getInstance().putDay(initialDayWithExercises?.day, initialDayWithExercises?.exercises.orEmpty())
    }

    override suspend fun refreshDayOnCreateView(currentDay: TrainingDay?, isEditState: Boolean): TrainingDay? =
        currentDay ?: initialDayWithExercises?.day

    override fun dayUpdates(day: TrainingDay?): Flow<TrainingDay> = emptyFlow()

    override suspend fun syncRemoteData(course: TrainingCourse, day: TrainingDay?, refreshDays: Boolean): Result<TrainingDay?> =
        Result.success(day ?: initialDayWithExercises?.day)

    override suspend fun getFreshDay(currentDay: TrainingDay?): TrainingDay? = currentDay ?: initialDayWithExercises?.day

    override suspend fun getDayIndex(dayId: Long?, courseId: Long): Int = dayNumber
}
