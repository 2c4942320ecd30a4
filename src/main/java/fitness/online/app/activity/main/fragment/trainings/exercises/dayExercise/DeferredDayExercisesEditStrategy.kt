package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto

/**
 * Sends nothing: the edited day is only built (a draft for a new day), for the course editor to
 * keep and save with the course.
 */
class DeferredDayExercisesEditStrategy : DayExercisesEditStrategy {

    private val dayExerciseDtoMapper = DayExerciseDtoMapper()

    override suspend fun saveDay(courseId: Long, day: TrainingDay?, editedDay: EditTrainingDayDto): Result<TrainingDayWithExercises> =
        coRunCatching {
            val initialExercises = EditDayHelper.getInstance().initialExercises.associateBy { it.id.value }
            TrainingDayWithExercises(
                day = (day ?: TrainingDay.createDraft(courseId, editedDay.title)).copy(title = editedDay.title),
                // An exercise left as it was stays the same object, so an unchanged day compares equal.
                exercises = editedDay.exercises
                    .filterNot { it.isDeleted() }
                    .map { dto ->
                        initialExercises[dto.id]?.takeIf { DayExerciseDto(it) == dto }
                            ?: dayExerciseDtoMapper.toDomain(dto)
                    }
            )
        }
}
