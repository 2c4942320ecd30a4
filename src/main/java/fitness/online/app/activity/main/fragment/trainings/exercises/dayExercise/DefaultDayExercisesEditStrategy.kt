/*
 * Saves an edited training day through the days repository: it creates a new day when no stored
 * day was opened and otherwise updates the stored day, returning the repository's result as it is.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto

/** Creates or updates the day on the server and stores what it answers. */
class DefaultDayExercisesEditStrategy(
    private val trainingDaysRepository: TrainingDaysRepository
) : DayExercisesEditStrategy {

    /**
     * The Result comes straight from the repository call, and this method adds no error handling
     * of its own.
     */
    override suspend fun saveDay(courseId: Long, day: TrainingDay?, editedDay: EditTrainingDayDto): Result<TrainingDayWithExercises> =
        if (day == null) {
            trainingDaysRepository.createNewTrainingDay(courseId, editedDay)
        } else {
            // Only the stored day's id is passed on, and the new contents come entirely from
            // editedDay.
            trainingDaysRepository.updateTrainingDay(courseId, day.id, editedDay)
        }
}
