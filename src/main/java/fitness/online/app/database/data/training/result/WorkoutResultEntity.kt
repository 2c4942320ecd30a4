package fitness.online.app.database.data.training.result

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Uuid comes from the kotlin.uuid package, which is marked experimental, so using it requires this
 * opt-in.
 */
@OptIn(ExperimentalUuidApi::class)
data class WorkoutResultEntity(
    val guid: Uuid,
    // serverId can be null
    val serverId: Long?,
    val trainingDayId: Long,
    val trainingDayTitle: String?,
    val courseId: Long,
    val startedAt: Instant?,
    val endedAt: Instant?,
    val clientPercentage: Int,
    val serverPercentage: Int?,
    val calculatedCalories: Double?,
    val clientKey: String?,
    val steps: Int?,
    val calories: Int?,
    val pulse: Int?,
    val review: String?,
    val restTimeAverage: Long?,
    val totalWeightLiftedKg: Float?,
    val totalRepeatsDone: Int?,
    val totalSecondsDone: Float?,
    val totalMinutesDone: Float?
) {

    /**
     * Each of the entity's twenty-one fields is passed to exactly one domain property, with none
     * dropped and none defaulted.
     */
    fun toDomain(): WorkoutResult {
        // restTimeAverage and the weight, repeat, second and minute totals sit apart from the
        // other columns here but are grouped under completionInfo in the domain model.
        val completionInfo = WorkoutResult.CompletionInfo(
            totalWeightLiftedKg = totalWeightLiftedKg,
            totalMinutesDone = totalMinutesDone,
            totalSecondsDone = totalSecondsDone,
            totalRepeatsDone = totalRepeatsDone,
            restTimeAverage = restTimeAverage
        )
        // The stored clientPercentage and serverPercentage become the client and server
        // day-completion percentages; clientKey, steps, calories and pulse take the fitClient
        // prefix.
        return WorkoutResult(
            serverId = serverId,
            guid = guid,
            startedAt = startedAt,
            endedAt = endedAt,
            trainingDayId = trainingDayId,
            trainingDayTitle = trainingDayTitle,
            courseId = courseId,
            clientDayCompletionPercentage = clientPercentage,
            serverDayCompletionPercentage = serverPercentage,
            calculatedCalories = calculatedCalories,
            fitClientKey = clientKey,
            fitClientSteps = steps,
            fitClientCalories = calories,
            fitClientPulse = pulse,
            review = review,
            completionInfo = completionInfo
        )
    }

    companion object {
        /**
         * Column names as strings, for the guid, the training day id and the course id.
         */
        const val COLUMN_GUID = "guid"
        const val COLUMN_TRAINING_DAY_ID = "training_day_id"
        const val COLUMN_COURSE_ID = "course_id"

        /**
         * The five completionInfo values are read back out of the nested object so the entity
         * stays flat.
         */
        fun fromDomain(workoutResult: WorkoutResult): WorkoutResultEntity = WorkoutResultEntity(
            guid = workoutResult.guid,
            serverId = workoutResult.serverId,
            trainingDayId = workoutResult.trainingDayId,
            trainingDayTitle = workoutResult.trainingDayTitle,
            courseId = workoutResult.courseId,
            startedAt = workoutResult.startedAt,
            endedAt = workoutResult.endedAt,
            clientPercentage = workoutResult.clientDayCompletionPercentage,
            serverPercentage = workoutResult.serverDayCompletionPercentage,
            calculatedCalories = workoutResult.calculatedCalories,
            clientKey = workoutResult.fitClientKey,
            steps = workoutResult.fitClientSteps,
            calories = workoutResult.fitClientCalories,
            pulse = workoutResult.fitClientPulse,
            review = workoutResult.review,
            totalWeightLiftedKg = workoutResult.completionInfo.totalWeightLiftedKg,
            totalRepeatsDone = workoutResult.completionInfo.totalRepeatsDone,
            totalSecondsDone = workoutResult.completionInfo.totalSecondsDone,
            totalMinutesDone = workoutResult.completionInfo.totalMinutesDone,
            restTimeAverage = workoutResult.completionInfo.restTimeAverage
        )
    }
}
