/*
 * Converts a workout result into timer data in epoch milliseconds, returning null when no start
 * time is recorded.
 */
package fitness.online.app.util.globalTrainingTimer

import fitness.online.app.core.domain.model.training.result.WorkoutResult

fun WorkoutResult.convertToTimerData(): WorkoutSessionTimerData? {
    val startedAt = startedAt ?: return null
    val endedAt = endedAt
    return WorkoutSessionTimerData(
        start = startedAt.toEpochMilli(),
        courseId = courseId,
        trainingDayId = trainingDayId,
        workoutResultGuid = guid.toString()
    ).apply {
        // End is left as constructed when the result has no end time.
        if (endedAt != null) {
            end = endedAt.toEpochMilli()
        }
    }
}
