/*
 * Derives exercise-kind flags from the handbook type string of a training day exercise and decides
 * whether an active exercise offers an in-progress timer.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.orZero
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType

fun TrainingDayExercise.handbookExerciseTypeEnum(): HandbookExerciseType =
    HandbookExerciseType.fromValue(handbookExerciseType)

/**
 * Compares exact string values, so any other spelling gives false.
 */
val TrainingDayExercise.isCardio: Boolean
    get() = handbookExerciseType == HandbookExerciseType.CARDIO.value

val TrainingDayExercise.isFloatValuesExpected: Boolean
    get() {
        // Ends true only for a cardio exercise without multiple cardio sets; any non-cardio
        // exercise gives false whatever its sets are.
        var isFloatValuesExpected = !hasMultipleCardioSets
        if (!isCardio) {
            isFloatValuesExpected = false
        }
        return isFloatValuesExpected
    }

val TrainingDayExercise.isPower: Boolean
    get() = handbookExerciseType == HandbookExerciseType.POWER.value

val ActiveTrainingDayExercise.isRunningExerciseInProgressTimerAvailable: Boolean
    get() = when (activeHandbookExercise?.exerciseType) {
        HandbookExerciseType.CARDIO -> {
            // Cardio needs a positive recommended sets count, so 3 gives true and 0 gives false.
            originalExercise.mainRecommendedSetsCount.orZero() > 0
        }

        HandbookExerciseType.FUNCTIONAL_SECONDS -> {
            // Timed functional exercises check the recommended repeats instead.
            originalExercise.mainRecommendedRepeats.orZero() > 0
        }

        else -> {
            // Any other type, or a missing active handbook exercise, turns the timer off.
            false
        }
    }
