/*
 * Picks which completed sets of a day exercise to show as history. A set counts as part of the
 * live workout only when the global session timer is running for the same course and training day
 * and the set was completed at or after the session start. The filter walks the records in the
 * order given and keeps one leading run of matching sets that share a single executed date string.
 */
package fitness.online.app.util

import fitness.online.app.App
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import java.util.Date

/**
 * Each of four checks must hold: the timer is running, session data is present, the course
 * matches, and the training day matches. The set's completedAt must also be at or after startedAt,
 * so a set finished exactly at the start millisecond still counts.
 */
fun ExerciseCompletedSet.isInActiveWorkoutSession(trainingDayId: Long): Boolean =
    WorkoutSessionTimer.INSTANCE_HOLDER.instance.let { globalTimer ->
        globalTimer.isRunning() && WorkoutSessionTimer.currentSessionData().let { activeWorkout ->
            activeWorkout != null &&
                    this.courseId == activeWorkout.courseId &&
                    activeWorkout.trainingDayId == trainingDayId &&
                    activeWorkout.startedAt <= this.completedAt.toEpochMilli()
        }
    }

// исторические данные для отображения (первую тренировку + подходы для текущей тренировки)
suspend fun List<ExerciseCompletedSet>?.filterFirstDayHistoryRecords(dayExercise: TrainingDayExercise): List<ExerciseCompletedSet> {
    val historyRecords: List<ExerciseCompletedSet>? = this
    val resultList = mutableListOf<ExerciseCompletedSet>()
    // Null or empty input returns an empty list before any repository lookup happens.
    if (historyRecords.isNullOrEmpty()) return resultList
    var isFirstDay = false
    var prevExecutedDate: String? = null
    // A record matches only when it belongs to this day exercise and its completed handbook
    // exercise is one of these ids, so sets done with an alternative exercise are kept too.
    // Records that fail this test are skipped and do not end the run.
    val alternatives = App.singletonEntryPoint.handbookRepository()
        .getExerciseIdsWithAlternatives(dayExercise.originalHandbookExerciseId)
    for (exerciseCompletedSet in historyRecords) {
        if (exerciseCompletedSet.dayExerciseId == dayExercise.exerciseId &&
            exerciseCompletedSet.completedHandbookExerciseId in alternatives
        ) {
            val executedDate = exerciseCompletedSet.executedDateString
            // Only the first matching record decides whether anything is shown. If that record is
            // neither from today nor from the active session, the loop stops and the result is
            // empty.
            if (!isFirstDay) {
                if (DateUtils.isToday(Date.from(exerciseCompletedSet.completedAt))) {
                    isFirstDay = true
                } else if (exerciseCompletedSet.isInActiveWorkoutSession(dayExercise.trainingDayId)) {
                    isFirstDay = true
                } else {
                    break
                }
            }
            // Later sets are kept while their date string equals the last kept one, or while they
            // belong to the active session. For example, with dates Mon, Mon, Sun, two sets are
            // kept and Sun stops the loop.
            if (prevExecutedDate == null || prevExecutedDate == executedDate || exerciseCompletedSet.isInActiveWorkoutSession(
                    dayExercise.trainingDayId
                )
            ) {
                prevExecutedDate = executedDate
                resultList.add(exerciseCompletedSet)
            } else {
                break
            }
        }
    }
    return resultList
}
