/*
 * Turns the sets logged for a training-day exercise into a completion percentage between 0 and
 * 100, and averages those percentages over a workout. calculatePercent checks that every set
 * belongs to the exercise, then picks a strategy: cardio is chosen by handbook type first,
 * otherwise linear or pyramid strength by set type. Each strategy returns a raw Float that may
 * exceed 100, which calculatePercent rounds and caps at 100.
 */
package fitness.online.app.util.trainings

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.trainings.handbookExerciseTypeEnum
import fitness.online.app.util.orZero
import kotlin.math.roundToInt

class ExerciseCompletePercentCalculator {

    /**
     * An empty list returns 0 before the id check runs. Cardio is tested before setType, so a
     * cardio exercise's set type is ignored, and any set type other than linear or pyramid yields
     * 0. Five completed sets against four recommended linear sets give 125, which the cap turns
     * into 100.
     */
    @Throws(IllegalArgumentException::class)
    fun calculatePercent(
        originalExercise: TrainingDayExercise,
        completedSets: List<ExerciseCompletedSet>
    ): Int {

        return when {
            completedSets.isEmpty() -> 0f
            completedSets.any {
                it.dayExerciseId != originalExercise.id
            } -> {
                throw IllegalArgumentException("It is required to pass only those sets, that were completed for exercise")
            }
            originalExercise.handbookExerciseTypeEnum() == HandbookExerciseType.CARDIO -> {
                if (originalExercise.hasMultipleCardioSets) {
                    calculateForMultipleCardio(originalExercise, completedSets)
                } else {
                    calculateForCardio(originalExercise, completedSets)
                }
            }
            originalExercise.setType == TrainingDayExerciseSetType.LINEAR ->
                calculateForLinearStrength(completedSets, originalExercise)
            originalExercise.setType == TrainingDayExerciseSetType.PYRAMID ->
                calculateForPyramidStrength(completedSets, originalExercise)
            else -> 0f
        }.let {
            // NaN is truncated (to 0) instead of rounded
            if (it.isNaN()) it.toInt() else it.roundToInt()
        }.run {
            when {
                this > 100 -> 100
                else -> this
            }
        }
    }

    /**
     * Averages with floor division, so scores of 100, 100 and 67 give 267 / 3 = 89. An exercise
     * without sets scores 0 but still counts in the divisor. Grouping by dayExerciseId means
     * calculatePercent never receives a set from another exercise, so its check cannot throw here.
     */
    fun calculateWorkoutPercent(
        exercises: Collection<TrainingDayExercise>,
        completedSets: List<ExerciseCompletedSet>
    ): Int {
        // Returning here avoids a floorDiv by zero.
        if (exercises.isEmpty()) {
            return 0
        }

        val sortedCompletedSets = completedSets
            .groupBy { it.dayExerciseId }

        return exercises
            .map { exercise ->
                calculatePercent(
                    exercise,
                    sortedCompletedSets[exercise.id].orEmpty()
                )
            }
            .sum()
            .floorDiv(exercises.size)
            .run {
                when {
                    this > 100 -> 100
                    else -> this
                }
            }
    }

    /**
     * Each set earns up to 100 / mainCardioSetsCount, in proportion to its numericValue against
     * mainRecommendedSetsCount, which falls back to 1 when it is null or 0. With 4 sets and a
     * target of 10, a set of 5 earns 5 * 25 / 10 = 12.5, and a set over 10 earns the full 25.
     */
    private fun calculateForMultipleCardio(
        originalExercise: TrainingDayExercise,
        completedSets: List<ExerciseCompletedSet>
    ): Float {
        val totalSetsCompletedRounded = originalExercise.mainRecommendedSetsCount.takeIf {
            it == null || it != 0
        }?.let { it } ?: 1
        val percentPerSetCompletion = 100f / originalExercise.mainCardioSetsCount

        return completedSets
            .map { it.numericValue.toFloat() }
            .map { completedMinutes ->
                when {
                    completedMinutes > totalSetsCompletedRounded -> percentPerSetCompletion
                    else -> completedMinutes * percentPerSetCompletion / totalSetsCompletedRounded
                }
            }
            .sum()
    }

    /**
     * Totals numericValue over all sets against the target, so a target of 30 with sets of 10 and
     * 5 gives 1500 / 30 = 50. No per-set limit applies here.
     */
    private fun calculateForCardio(
        originalExercise: TrainingDayExercise,
        completedSets: List<ExerciseCompletedSet>
    ): Float {
        // Without a recommended sets count the exercise counts as fully complete
        return originalExercise.mainRecommendedSetsCount?.takeIf {
            it != 0
        }?.let { mainCount ->
            completedSets.sumOf { (it.numericValue * 100.0f).toDouble() } / mainCount
        }?.toFloat() ?: 100f
    }

    /**
     * Each set is worth 100 / mainRecommendedSetsCount and is scored against the repeats of the
     * handbook exercise actually performed. With 4 sets and 10 repeats, 8 repeats earn 8 * 25 / 10
     * = 20, and 12 repeats earn the full 25.
     */
    private fun calculateForLinearStrength(
        completedSets: List<ExerciseCompletedSet>,
        originalExercise: TrainingDayExercise
    ): Float {
        // Without a recommended sets count the exercise counts as fully complete
        val totalSetsNumber = originalExercise.mainRecommendedSetsCount?.takeIf {
            it != 0
        }?.let { it } ?: return 100f

        val mainRecommendedRepeats = originalExercise.mainRecommendedRepeats?.takeIf {
            it != 0
        }?.toFloat().orZero()
        
        // Alternatives are put after the original, so an alternative sharing the original's id
        // overrides the main repeats. An alternative without repeats maps to 0.
        val repeatsMap = mutableMapOf(
            originalExercise.originalHandbookExerciseId to mainRecommendedRepeats
        ).apply {
            putAll(
                originalExercise.altServerRecommendations.map {
                    it.alternativeExerciseId to it.alternativeRepeats.orZero().toFloat()
                }
            )
        }.toMap()

        val percentPerSet = 100f / totalSetsNumber

        return completedSets
            .map {
                val recommendedRepeats = repeatsMap.getOrDefault(
                    it.completedHandbookExerciseId,
                    mainRecommendedRepeats
                )
                // A completedRepeats of zero counts as missing, so completedRawValue is used
                // instead, then 0.
                val valuesCompleted = it.completedRepeats.takeIf { it != 0 }?.toFloat()
                    ?: it.completedRawValue?.toFloat() ?: 0f
                when {
                    valuesCompleted > recommendedRepeats -> percentPerSet
                    else -> valuesCompleted * percentPerSet / recommendedRepeats
                }
            }
            .sum()
    }

    /**
     * The n-th completed set is scored against step n of the pyramid for its exercise, and each
     * step is worth 100 / step count. Steps of 12, 10 and 8 with sets of 12, 5 and 8 give 33.3 +
     * 16.7 + 33.3, which calculatePercent rounds to 83.
     */
    private fun calculateForPyramidStrength(
        completedSets: List<ExerciseCompletedSet>,
        originalExercise: TrainingDayExercise
    ): Float {
        var index = 0
        val pyramidsMap = mutableMapOf(
            originalExercise.originalHandbookExerciseId to originalExercise.mainRecommendedPyramid
        ).apply {
            putAll(
                originalExercise.altServerRecommendations.map { exerciseRecommendations ->
                    exerciseRecommendations.alternativeExerciseId to exerciseRecommendations.alternativePyramid.orEmpty()
                }
            )
        }.toMap()

        if (pyramidsMap.isEmpty()) {
            return 0f
        }

        return completedSets
            .map {
                // The return below leaves calculateForPyramidStrength itself, because map is
                // inline, and the scores of earlier sets are discarded.
                val pyramid = pyramidsMap.getOrDefault(
                    it.completedHandbookExerciseId,
                    originalExercise.mainRecommendedPyramid
                )
                // An empty pyramid makes the exercise count as fully complete
                val pyramidSize = pyramid.size.takeIf { it != 0 }
                    ?: return 100f
                val percentPerSet = 100f / pyramidSize

                // One counter spans all sets, so with 3 steps a fourth set restarts at step 0.
                // Switching to a shorter pyramid also restarts it.
                if (index > pyramid.lastIndex) {
                    index = 0
                }
                val recommendedRepeats = pyramid[index].repeats

                val valuesCompleted = it.completedRepeats

                index++

                when {
                    valuesCompleted > recommendedRepeats -> percentPerSet
                    else -> percentPerSet * valuesCompleted / recommendedRepeats
                }
            }
            .sum()
    }
}
