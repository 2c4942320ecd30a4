package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto

/**
 * What becomes of an edited day: sent to the server at once ([DefaultDayExercisesEditStrategy]), or
 * handed back to the course editor, which sends it with the course ([DeferredDayExercisesEditStrategy]).
 */
interface DayExercisesEditStrategy {

    /** The edited day [editedDay] of [courseId]; [day] is the day it was opened on, null for a new day. */
    suspend fun saveDay(courseId: Long, day: TrainingDay?, editedDay: EditTrainingDayDto): Result<TrainingDayWithExercises>
}
