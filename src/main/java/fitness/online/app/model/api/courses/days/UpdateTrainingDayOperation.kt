/*
 * Updates one training day of a course. It merges the day's published exercises that the edit DTO
 * does not already list into that DTO and sends it to the remote source. It then stores the
 * response locally and rereads the day and its published exercises from local storage to build the
 * result.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.core.extensions.NoTrainingDayFoundException
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto

class UpdateTrainingDayOperation(
    private val legacyEditTrainingDayDto: EditTrainingDayDto,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingDayId: Long,
    private val courseId: Long
) {
    suspend fun run(): TrainingDayWithExercises {
        // Called before published exercises are appended, so it sees only the exercises the caller
        // supplied.
        legacyEditTrainingDayDto.fixPositions()
        // Exercises whose id is null are dropped by mapNotNull, so only ids already set form the
        // exclusion list.
        val exercisesToExclude = legacyEditTrainingDayDto.exercises.mapNotNull { it.id?.let { id -> TrainingDayExerciseId(id) } }
        // The sequence is lazy, so the filter and the mapping run only when addAll consumes it
        // below.
        val exercisesToInclude = trainingDaysRepository
            .dayExercisesRepository
            .getPublishedExercisesByDay(trainingDayId)
            .asSequence()
            .filter(exercisesToExclude::notContains)
            .map(::legacyFromTrainingDayExercise)
        legacyEditTrainingDayDto.exercises.addAll(exercisesToInclude)

        // The request carries the merged list, so published exercises the edit omitted are sent
        // along as well.
        val savedTrainingCourseNew = trainingDaysRepository.remoteDataSource.updateTrainingDayLegacy(
            courseId = courseId,
            trainingDayId = trainingDayId,
            trainingDay = legacyEditTrainingDayDto
        )
        trainingDaysRepository.trainingDayCourseLocalDataSource.save(
            savedTrainingCourseNew
        )
        legacyEditTrainingDayDto.saveDayExercisesIdsNew(savedTrainingCourseNew.exercises)
        // A response without a day id throws IllegalArgumentException, and a day missing locally
        // after the save throws NoTrainingDayFoundException.
        return (savedTrainingCourseNew.trainingDay?.id
            ?: throw IllegalArgumentException("Error to get updated training day"))
            .let { dayId ->
                (trainingDaysRepository.localDataSource.getById(dayId)
                    ?: throw NoTrainingDayFoundException("Error to get update training day by id: $dayId"))
                    .let { trainingDayEntity ->
                        trainingDaysRepository.dayExercisesRepository.getPublishedExercisesByDay(dayId)
                            .let { exercisesEntity -> TrainingDayWithExercises(trainingDayEntity, exercisesEntity) }
                    }
            }
    }

}
