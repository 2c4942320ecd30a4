/*
 * Turns completed sets into a completion percentage for one exercise, choosing the formula by
 * handbook exercise type and, outside cardio, by set type. Each formula splits 100 into per-set
 * shares and adds every completed set's share, scaled by how much of its target it reached;
 * unknown set types score 0. The float sum is then rounded and capped at 100.
 */
package fitness.online.app.util.trainings

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.realm.common.trainings.handbookExerciseTypeEnum
import fitness.online.app.util.orZero
import kotlin.math.roundToInt

/**
 * Calculates the percentage of full completion for a [TrainingDayExercise] exercise
 * with exact [ExerciseCompletedSet]
 **/
class ExerciseHelperCompletePercentCalculator {

    fun calculatePercent(
        originalExercise: TrainingDayExercise,
        completedSets: List<ExerciseCompletedSet>,
    ): Int {
        // This check comes before any type lookup, so even exercises that would otherwise count as
        // fully completed score 0 until a set exists.
        if (completedSets.isEmpty()) return 0
        val exercisePercent: Float = when (originalExercise.handbookExerciseTypeEnum()) {
            HandbookExerciseType.CARDIO -> {
                // Without cardio sets, the completedValue of all sets is summed against the
                // recommended count with no per-set cap; for example, 15 and 15 against 30 give
                // 100.
                if (originalExercise.hasCardioSets) {
                    val recommendedSets = originalExercise
                        .mainRecommendedSetsCount
                        ?.takeIf { it != 0 } ?: 1
                    val singleUnitPercentage = 100f / originalExercise.setsCount
                    // A missing or zero recommended count becomes 1. For example, setsCount 4 and
                    // a recommended count of 10 give shares of 25: completedValue 5 adds 25 * 5 /
                    // 10 = 12.5, and 12 adds the full 25.
                    completedSets
                        .map { if (it.completedValue > recommendedSets) singleUnitPercentage else (it.completedValue * singleUnitPercentage) / recommendedSets }
                        .sum()
                } else {
                    // Without a recommended sets count the exercise counts as fully completed
                    val recommendedSets = originalExercise.mainRecommendedSetsCount
                        ?.takeIf { it != 0 }
                        ?: return@calculatePercent 100
                    (completedSets.fold(0.0) { acc, set ->
                        acc + set.completedValue * 100f
                    } / recommendedSets).toFloat()
                }
            }
            else -> {
                when (originalExercise.setType) {
                    TrainingDayExerciseSetType.LINEAR -> {
                        // Without a recommended sets count the exercise counts as fully completed
                        val recommendedSets = originalExercise.mainRecommendedSetsCount
                            ?.takeIf { it != 0 }
                            ?: return@calculatePercent 100
                        val mainRepetition =
                            originalExercise.mainRecommendedRepeats?.takeIf { it != 0 }?.toFloat()
                                .orZero()
                        // Alternatives are added after the main exercise, so an alternative with
                        // the same exerciseId replaces the main target. Sets whose ids are missing
                        // from the map fall back to the main repeats.
                        val repetitionMap = mutableMapOf(
                            originalExercise.exerciseId to mainRepetition
                        ) + originalExercise.altServerRecommendations.map {
                            it.exerciseId to it.alternativeRepeats.orZero()
                        }
                        val singleUnitPercentage = 100f / recommendedSets
                        completedSets
                            .map { set ->
                                val setRepetition = repetitionMap[set.exerciseId] ?: mainRepetition
                                val completedRepetitions = set.repeats.takeIf { it != 0 }?.toFloat()
                                    ?: set.completedRawValue?.toFloat() ?: 0f
                                // For example, 3 recommended sets give shares of 33.33; against 10
                                // target repeats, a set of 5 adds 16.67 and a set of 12 adds the
                                // full 33.33.
                                if (completedRepetitions > setRepetition) singleUnitPercentage else (completedRepetitions * singleUnitPercentage) / setRepetition
                            }
                            .sum()
                    }
                    TrainingDayExerciseSetType.PYRAMID -> {
                        val repetitionMap = mutableMapOf(
                            originalExercise.exerciseId to originalExercise.mainRecommendedPyramid
                        ) + originalExercise.altServerRecommendations.map {
                            // A null alternative pyramid becomes an empty list, so any set of that
                            // alternative ends the calculation at 100.
                            it.exerciseId to (it.alternativePyramid
                                ?: emptyList())
                        }
                        if (repetitionMap.isEmpty()) return@calculatePercent 0
                        val singleUnitPercentage: (Int) -> Float = { 100f / it.toFloat() }
                        // One index is shared by all sets in list order, whatever exercise they
                        // belong to. It wraps to 0 once it passes the current pyramid's last
                        // entry.
                        var entryIndex = 0
                        completedSets
                            .map { set ->
                                val entryRepetitionOrigin =
                                    repetitionMap[set.exerciseId]
                                        ?: originalExercise.mainRecommendedPyramid
                                // An empty pyramid counts as fully completed
                                if (entryRepetitionOrigin.isEmpty()) return@calculatePercent 100
                                val setPercent =
                                    singleUnitPercentage(entryRepetitionOrigin.size)// default value
                                if (entryIndex > entryRepetitionOrigin.lastIndex) entryIndex =
                                    0 // protect against index out of bounds
                                val entryRepetition = entryRepetitionOrigin[entryIndex]
                                entryIndex++
                                if (set.repeats <= entryRepetition.repeats) {
                                    // For example, pyramid repeats of 12, 10 and 8 give shares of
                                    // 33.33; sets of 12 and 5 add 33.33 and 16.67, about 50 in
                                    // all.
                                    setPercent * set.repeats / entryRepetition.repeats
                                } else setPercent
                            }
                            .sum()
                    }
                    else -> 0f
                }
            }
        }
        // roundToInt throws on NaN, which a zero linear target can produce through 0/0, so NaN
        // goes through toInt and becomes 0. Only the upper bound is clamped afterwards.
        var percent = if (!exercisePercent.isNaN()) {
            exercisePercent.roundToInt()
        } else exercisePercent.toInt()
        if (percent > 100) percent = 100
        return percent
    }
}
