/*
 * Turns a PrileTecDto from the results endpoints into a domain WorkoutResult, renaming server
 * fields and parsing start and end strings into instants via InstantStringConverter. The list
 * overload maps each element through the single-item version, so order and size are kept.
 */
package fitness.online.app.core.network.internal.feature.priletec

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.result.WorkoutResult

internal class WorkoutResultApiMapper(
    private val instantStringConverter: InstantStringConverter,
) {
    /**
     * The server id becomes serverId beside the client guid. Client and server completion
     * percentages stay separate, and the client key, steps, calories and pulse become fitClient
     * fields. The five totals are grouped into CompletionInfo, with all_weight as
     * totalWeightLiftedKg.
     */
    fun mapToDomain(result: PrileTecDto): WorkoutResult = with(result) {
        WorkoutResult(
            serverId = id,
            guid = guid,
            startedAt = instantStringConverter.fromStringToInstant(startedAt),
            endedAt = instantStringConverter.fromStringToInstant(endedAt),
            trainingDayId = trainingDayId,
            trainingDayTitle = trainingDayTitle,
            courseId = courseId,
            clientDayCompletionPercentage = clientPercentage,
            serverDayCompletionPercentage = serverPercentage,
            calculatedCalories = calculatedCalories,
            fitClientKey = clientKey,
            fitClientSteps = steps,
            fitClientCalories = calories,
            fitClientPulse = heartRateAverage,
            review = review,
            completionInfo = WorkoutResult.CompletionInfo(
                totalWeightLiftedKg = allWeight,
                totalMinutesDone = allMinutes,
                totalSecondsDone = allSeconds,
                totalRepeatsDone = allRepeats,
                restTimeAverage = restTimeAverage,
            )
        )
    }

    fun mapToDomain(results: List<PrileTecDto>): List<WorkoutResult> {
        return results.map { result -> mapToDomain(result) }
    }
}
