/*
 * Helpers that classify a TrainingDayExercise by comparing its raw handbookExerciseType string
 * with HandbookExerciseType values, and that decide whether an active exercise gets a running
 * timer.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.orZero
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType

internal fun TrainingDayExercise.handbookExerciseTypeEnum(): HandbookExerciseType = HandbookExerciseType.fromValue(handbookExerciseType)

internal fun TrainingDayExercise.isCardio(): Boolean = handbookExerciseType == HandbookExerciseType.CARDIO.value

internal fun TrainingDayExercise.isPower(): Boolean = handbookExerciseType == HandbookExerciseType.POWER.value

/**
 * Float input is expected only for cardio exercises not flagged integerValuesOnly.
 */
internal fun TrainingDayExercise.isFloatValuesExpected(): Boolean = isCardio() && !integerValuesOnly

/**
 * Seconds-based functional exercises need a positive recommended repeat count, and cardio needs a
 * positive recommended set count. Null counts become zero through orZero and give false, as does a
 * null active handbook exercise.
 */
internal fun ActiveTrainingDayExercise.isRunningExerciseInProgressTimerAvailable(): Boolean =
    when (activeHandbookExercise?.exerciseType) {
        HandbookExerciseType.FUNCTIONAL_SECONDS -> originalExercise.mainRecommendedRepeats.orZero() > 0
        HandbookExerciseType.CARDIO -> originalExercise.mainRecommendedSetsCount.orZero() > 0
        else -> false
    }
