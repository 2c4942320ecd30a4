/*
 * Stores the exercises carried in a course response through the day exercises repository.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDayCourse

internal suspend fun TrainingDaysRepository.saveCourseExercises(courseResponse: TrainingDayCourse) {
    val exercises = courseResponse.exercises
    dayExercisesRepository.saveExercises(exercises)
}
