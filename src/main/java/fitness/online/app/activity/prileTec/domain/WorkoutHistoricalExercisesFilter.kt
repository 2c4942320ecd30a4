package fitness.online.app.activity.prileTec.domain

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.core.types.TrainingDayExerciseId
import timber.log.Timber

class WorkoutHistoricalExercisesFilter {

    fun filterExercisesForWorkoutInterval(
        workoutPeriod: InstantPeriod,
        exercises: List<TrainingDayExercise>,
        completedSets: List<ExerciseCompletedSet>,
    ): List<TrainingDayExercise> {
        // A set turns each membership check into one lookup, and repeated sets for one exercise
        // collapse into one entry.
        val completedSetsDayExerciseIds: Set<TrainingDayExerciseId> = completedSets.map { it.dayExerciseId }.toSet()
        return exercises.filter { exercise ->
            val exerciseCreatedAt =  exercise.createdAt
                ?: run {
                    // Without a creation time the interval check cannot run, so the exercise is
                    // excluded.
                    Timber.w("TrainingDayExercise with id=${exercise.id} has null createdAt. Skip from historical workout calculation.")
                    return@filter false
                }

            // Keeps exercises created strictly before the workout end and either not deleted or
            // deleted at or after the end. Also keeps exercises deleted strictly inside the
            // workout period, but only if they have a completed set. Exercises deleted at or
            // before the workout begin are always dropped.
            exerciseCreatedAt < workoutPeriod.end && exercise.deletedAt.let { exerciseDeletedAt ->
                // Включаем упражнения, которые существовали в интервале тренировки:
                // - были созданы до окончания тренировки
                // - были удалены не раньше окончания тренировки (а могли и не удаляться вообще, если deletedAt это null).
                // или
                // Включаем упражнения, которые существовали в интервале тренировки и имели выполненные подходы
                (exerciseDeletedAt == null
                    || !exerciseDeletedAt.isBefore(workoutPeriod.end)
                ) ||
                (exerciseDeletedAt != null
                    && exerciseCreatedAt < workoutPeriod.end
                    && exerciseDeletedAt > workoutPeriod.begin
                    // Нужно оставить только те упражнения, у которых имеются выполненные сеты
                    && completedSetsDayExerciseIds.contains(exercise.id)
                )
            }
        }
    }
}
