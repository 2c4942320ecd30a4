package fitness.online.app.feature.handbook.domain.model

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * A null type, POWER and FUNCTIONAL_REPEATS all take the repeat-count branch.
 */
fun ExerciseCompletedSet.getExecutionDurationMillis(
    completedSetExerciseType: HandbookExerciseType?
): Long {
    // A negative result falls back to one minute. Example: CARDIO 2.6 rounds to 3, giving 180000
    // ms; 10 repeats give 20000 ms.
    return when (completedSetExerciseType) {
        // ревершим расчет получается время из подходов
        HandbookExerciseType.CARDIO -> numericValue.roundToInt()      // в минутах
            .minutes
            .inWholeMilliseconds

        HandbookExerciseType.FUNCTIONAL_SECONDS -> numericValue.roundToInt() * 1000L  // в секундах напрямую

        else -> (completedRepeats * 2).seconds   // каждое ПДЧ повторение это примерно 2 секунды
            .inWholeMilliseconds
    }.takeIf { it >= 0 } ?: 1.minutes.inWholeMilliseconds
}
