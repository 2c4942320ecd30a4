/*
 * Computes a training day's completion percent as the whole-number average of its published
 * exercises' percents. Only sets completed since the progress reset time are counted. The day's
 * published exercises are fetched first. For each exercise, completed sets are fetched with a
 * period that starts at the reset time, and the exercise's percent comes from the injected percent
 * calculator.
 */
package fitness.online.app.data.domain.training.progress

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.util.trainings.ExerciseCompletePercentCalculator

import java.time.Instant

class TrainingDayCompletionProgressCalculator(
    val trainingCoursesRepository: TrainingCoursesRepository,
    val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    val completedSetsRepository: ExerciseCompletedSetsRepository,
    val exerciseCompletePercentCalculator: ExerciseCompletePercentCalculator,
) {

    suspend fun calculateCompletionPercent(trainingDay: TrainingDay): Int {
        val exercises = trainingDayExercisesRepository.getPublishedExercisesByDay(trainingDay.id)
        // A day with no published exercises reports 0, which also keeps the division at the end
        // from dividing by zero.
        if (exercises.isEmpty()) return 0

        var totalPercent = 0
        exercises.forEach { exerciseModel ->
            // The day's own reset time wins; otherwise fall back to the course's one
            val progressResetAt = trainingDay.progressResetAt ?: trainingCoursesRepository.getCourseById(trainingDay.courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)?.progressResetAt
            // When neither the day nor the course has a reset time, the period is null and the
            // sets are fetched with no completed-at filter.
            val period = progressResetAt?.let { InstantPeriod(it, Instant.MAX) }

            val completedSets = completedSetsRepository.getCompletedSets(
                CompletedSetsForArg.ForTrainingDayExercise(exerciseModel.id),
                completedAtFilter = period,
            )
            // An exercise with no completed sets adds nothing but still counts in the divisor
            // below.
            if (completedSets.isNotEmpty()) {
                totalPercent += exerciseCompletePercentCalculator.calculatePercent(exerciseModel, completedSets)
            }
        }
        // Example: three exercises at 100, 50 and 0 give 150 floorDiv 3 = 50; a sum of 330 over
        // three would be capped to 100.
        return totalPercent.floorDiv(exercises.size).coerceAtMost(100)
    }
}
