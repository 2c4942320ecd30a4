/*
 * Creates a training day in a course by sending the dto to the server and saving the response
 * locally. It then loads the new day and its published exercises from local storage.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.core.extensions.NoTrainingDayFoundException
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto

internal suspend fun TrainingDaysRepository.createNewTrainingDay(
    dto: EditTrainingDayDto,
    courseId: Long
): TrainingDayWithExercises {
    dto.fixPositions()
    val result = remoteDataSource.createTrainingDayLegacy(courseId, dto)
    trainingDayCourseLocalDataSource.saveCourse(result)
    // A response without a day id throws IllegalArgumentException. A day missing locally after
    // saving throws NoTrainingDayFoundException.
    val newDayId = result.trainingDay?.id
        ?: throw IllegalArgumentException("Error to get new training day")
    val day = localDataSource.getById(newDayId)
        ?: throw NoTrainingDayFoundException("Error to get new training day by id: $newDayId")
    val exercises = dayExercisesRepository.getPublishedExercisesByDay(newDayId)
    return TrainingDayWithExercises(day, exercises)
}
