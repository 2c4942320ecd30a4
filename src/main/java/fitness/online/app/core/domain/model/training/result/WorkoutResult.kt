/*
 * Holds one workout's record: a guid and an optional server id, timings, completion figures,
 * fitness-tracker values and a review. Its methods choose a completion percentage and check
 * whether the result is for a course's final day.
 */
package fitness.online.app.core.domain.model.training.result

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
data class WorkoutResult(
    val serverId: Long?,
    val guid: Uuid,
    val startedAt: Instant?,
    val endedAt: Instant?,
    val trainingDayId: Long,
    val trainingDayTitle: String?,
    val courseId: Long,
    val clientDayCompletionPercentage: Int,
    val serverDayCompletionPercentage: Int?,
    val calculatedCalories: Double?,
    val fitClientKey: String?,
    val fitClientSteps: Int?,
    val fitClientCalories: Int?,
    val fitClientPulse: Int?,
    val review: String?,
    val completionInfo: CompletionInfo,
) {
    data class CompletionInfo(
        val totalWeightLiftedKg: Float?,
        val totalMinutesDone: Float?,
        val totalSecondsDone: Float?,
        val totalRepeatsDone: Int?,
        val restTimeAverage: Long?,
    )

    // Falls back to the server's percentage when the client has none recorded.
    fun resolveDayCompletionPercentage(): Int {
        var c = clientDayCompletionPercentage
        /**
         * Zero or below counts as missing. For example, client 0 with server 80 gives 80, and a
         * null server value returns the client value unchanged.
         */
        if (c <= 0) {
            val percentage = serverDayCompletionPercentage
            if (percentage != null) {
                c = percentage
            }
        }
        return c
    }

    fun isFromCustomOrTrainerCourse(
        course: TrainingCourse,
        courseTrainingDays: List<TrainingDay>,
    ): Boolean {
        // Only the last day in the list's order is checked, and an empty list gives false.
        val lastDay = courseTrainingDays.lastOrNull()
        return if (lastDay == null) {
            false
        } else {
            // For example, a last day with id 7 in course 3, a result for day 7 and a course with
            // an invoice gives true.
            lastDay.id == trainingDayId && lastDay.courseId == course.id && (course.isStandalone || course.hasInvoice)
        }
    }
}
