/*
 * Copies a training day into a course by sending the edited dto to the server, saving the returned
 * course locally, then reading the new day and its published exercises back from local storage by
 * the returned id.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.core.extensions.NoTrainingDayFoundException
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto

internal suspend fun TrainingDaysRepository.copyTrainingDay(
    dto: EditTrainingDayDto,
    courseId: Long
): TrainingDayWithExercises {
    // Editable exercises that are not new but have an idDb of 0 are dropped before positions are
    // fixed.
    dto.exercises.removeIf{it is ExerciseAvailableForEdit && !it.isNew && it.idDb == 0L}
    dto.fixPositions()
    val result = remoteDataSource.createTrainingDayLegacy(courseId, dto)
    trainingDayCourseLocalDataSource.saveCourse(result)
    val newDayId = result.trainingDay?.id
        ?: throw IllegalArgumentException("Error to get new training day")
    val day = localDataSource.getById(newDayId)
        ?: throw NoTrainingDayFoundException("Error to get new training day by id: $newDayId")
    val exercises = dayExercisesRepository.getPublishedExercisesByDay(newDayId)
    // The edited list and the stored published exercises are both passed on after the server round
    // trip.
    updateActiveExercises(dto.exercises, exercises)
    return TrainingDayWithExercises(day, exercises)
}
