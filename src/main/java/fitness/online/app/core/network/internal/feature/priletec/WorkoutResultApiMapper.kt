package fitness.online.app.core.network.internal.feature.priletec

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.result.WorkoutResult

internal class WorkoutResultApiMapper(
    private val instantStringConverter: InstantStringConverter,
) {
    fun mapToDomain(result: PrileTecDto): WorkoutResult = with(result) {
        // Server names differ from domain names: clientPercentage becomes percentage,
        // calculatedCalories becomes serverCalories, and review becomes isTrainerReviewSent.
        WorkoutResult(
            id = id,
            guid = guid,
            startedAt = instantStringConverter.fromStringToInstant(startedAt),
            endedAt = instantStringConverter.fromStringToInstant(endedAt),
            trainingDayId = trainingDayId,
            trainingDayTitle = trainingDayTitle,
            courseId = courseId,
            percentage = clientPercentage,
            serverPercentage = serverPercentage,
            serverCalories = calculatedCalories,
            clientFitKey = clientKey,
            steps = steps,
            calories = calories,
            averagePulse = heartRateAverage,
            isTrainerReviewSent = review,
            info = WorkoutResult.CompletionInfo(
                allWeight = allWeight,
                allMinutes = allMinutes,
                allSeconds = allSeconds,
                allRepeats = allRepeats,
                restTimeAverage = restTimeAverage,
            )
        )
    }

    /**
     * Maps one-to-one in input order, so an empty list gives an empty list.
     */
    fun mapToDomain(results: List<PrileTecDto>): List<WorkoutResult> {
        return results.map { result -> mapToDomain(result) }
    }
}
