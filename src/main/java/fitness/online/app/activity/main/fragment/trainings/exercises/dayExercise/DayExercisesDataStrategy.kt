package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import kotlinx.coroutines.flow.Flow

/**
 * Where the day screen takes its day from: the stored course ([DefaultDayExercisesDataStrategy]),
 * or the day handed over by the course editor ([DeferredDayExercisesDataStrategy]).
 */
interface DayExercisesDataStrategy {

    /** Puts the day into [EditDayHelper] for editing, or clears it; a restored screen keeps what it holds. */
    fun onInitialize(day: TrainingDay?, restoreState: Boolean, isEditOrTrainerState: Boolean)

    /** The day to show when the view is created. */
    suspend fun refreshDayOnCreateView(currentDay: TrainingDay?, isEditState: Boolean): TrainingDay?

    /** Later versions of the day. */
    fun dayUpdates(day: TrainingDay?): Flow<TrainingDay>

    /** The day after the course's data is brought up to date. */
    suspend fun syncRemoteData(course: TrainingCourse, day: TrainingDay?, refreshDays: Boolean): Result<TrainingDay?>

    suspend fun getFreshDay(currentDay: TrainingDay?): TrainingDay?

    /** The day's 1-based number in its course. */
    suspend fun getDayIndex(dayId: Long?, courseId: Long): Int
}
