/*
 * Computes the planned totals for a workout from a list of day exercises: target repetitions,
 * seconds, cardio minutes, and weight in both the user's unit and kilograms. calculateTargetTotal
 * groups the workout's completed sets by day exercise id and starts one child coroutine per
 * exercise inside a supervisor scope. Each child runs calculateTargetForDay, which adds its share
 * to a shared MutableStateFlow through atomic update calls. The result is read only after every
 * child has been joined.
 */
package fitness.online.app.activity.prileTec.domain

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.api.courses.results.PrileTecExtended
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.model.pojo.legacy.common.trainings.isCardio
import fitness.online.app.util.orZero
import fitness.online.app.util.trainings.ExerciseHelper
import fitness.online.app.util.units.UnitsHelper
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import fitness.online.app.util.units.UserWeightValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Needs the interactor that resolves an exercise's active state and the units repository that
 * converts weights between kilograms and the user's chosen unit.
 */
class WorkoutTargetTotalCalculator(
    prileTecTotalDataCalculator: WorkoutDoneTotalCalculator,
    private val activeHandbookExerciseInteractor: ActiveTrainingDayExerciseInteractor,
    private val userMeasurementUnitsRepository: UserMeasurementUnitsRepository,
) {
    /**
     * Starts from a result whose percent-weight flag is set if any day exercise uses IN_PERCENT
     * weight, then adds the totals on top. With no completed sets or no day exercises, only that
     * flag is filled in and the totals keep the defaults of TotalTargetWorkoutResultData.
     */
    suspend fun calculateTargetTotal(
        dayExercises: List<TrainingDayExercise>,
        fullData: PrileTecExtended,
    ): TotalTargetWorkoutResultData = supervisorScope {
        val exercisesWithPercentWeightType =
            dayExercises.any { it.weightType == TrainingDayExerciseWeightType.IN_PERCENT }
        // All child coroutines share this flow. MutableStateFlow.update retries its lambda when
        // another writer got in first, so parallel additions are not lost.
        val totalTargetData = MutableStateFlow(
            TotalTargetWorkoutResultData(
                containsExerciseWithPercentWeightType = exercisesWithPercentWeightType,
            ),
        )
        if (fullData.workoutCompletedSets.isEmpty() || dayExercises.isEmpty()) {
            return@supervisorScope totalTargetData.value
        }
        // Keyed by day exercise id so each exercise can pick its own completed sets by position.
        // An exercise with no entry gets an empty list later.
        val exerciseIdsToCompletedSets = fullData.workoutCompletedSets.groupBy {
            it.dayExerciseId
        }
        val jobsList = ArrayList<Job>(dayExercises.size)
        for (dayExercise in dayExercises) {
            // Exercises are computed concurrently. supervisorScope keeps a failure in one child
            // from cancelling its siblings.
            val job = launch {
                calculateTargetForDay(
                    dayExercise,
                    exerciseIdsToCompletedSets,
                    totalTargetData,
                )
            }
            jobsList.add(job)
        }
        // Reading the value only after all jobs finish ensures every exercise's contribution is
        // included.
        jobsList.joinAll()
        totalTargetData.value
    }

    /**
     * Adds one day exercise's targets to totalData. Cardio contributes minutes only. Other
     * exercises contribute once per set index up to pyramidSetsCount, so three POWER sets of 10
     * repeats add 30 to repsTarget.
     */
    private suspend fun calculateTargetForDay(
        dayExercise: TrainingDayExercise,
        exerciseIdsToCompletedSets: Map<TrainingDayExerciseId, List<ExerciseCompletedSet>>,
        totalData: MutableStateFlow<TotalTargetWorkoutResultData>,
    ) {
        if (dayExercise.isCardio) {
            // Cardio with no recommended main sets adds nothing. Otherwise the set count itself is
            // added as minutes: 3 pyramid sets with multiple cardio sets and mainCardioSetsCount 2
            // adds 6 to minutesTarget.
            if (dayExercise.mainRecommendedSetsCount.orZero() > 0) {
                totalData.update { data ->
                    var cardioSetsCount = dayExercise.pyramidSetsCount
                    if (dayExercise.hasMultipleCardioSets) cardioSetsCount *= dayExercise.mainCardioSetsCount
                    data.copy(
                        minutesTarget = data.minutesTarget + (cardioSetsCount).toFloat(),
                    )
                }
            }
            return
        }

        val trainingDayExerciseId = dayExercise.id
        val completedSets = exerciseIdsToCompletedSets[trainingDayExerciseId].orEmpty()

        for (i in 0..<dayExercise.pyramidSetsCount) {
            val completedSet = completedSets.getOrNull(i)
            // If a completed set exists at the same index, the active state is built from it.
            // Indices past the completed sets fall back to the exercise's current active state.
            val activeDayExercise = if (completedSet != null) {
                activeHandbookExerciseInteractor.createLocalActiveDayExercise(dayExercise, completedSet)
            } else {
                activeHandbookExerciseInteractor.getActiveExerciseByExercise(dayExercise)
            }
            val activeHandbookExercise = activeDayExercise?.activeHandbookExercise
            // A missing active state ends the whole exercise, not just this set, so no later index
            // is counted.
            if (activeDayExercise == null) {
                Timber.w("Expected to have active day exercise to calculate needed data for the report")
                return
            }

            if (activeHandbookExercise == null) {
                Timber.w("Expected to have active handbook exercise to calculate needed data for the report")
            }

            // A missing handbook exercise also stops the remaining sets of this exercise.
            if (activeHandbookExercise == null) return

            // The lambda may run again under contention. It therefore reads only the latest totals
            // passed in and returns a new copy, though its log lines can repeat.
            totalData.update { totalData ->
                var totalDataResult = totalData
                if (activeDayExercise.originalExercise.setType == TrainingDayExerciseSetType.PYRAMID) {
                    val pyramidDay = activeDayExercise.originalExercise
                    // An empty active pyramid falls back to the recommended one
                    val activePyramid = activeDayExercise.activeExercisePyramid
                        .takeIf { it.isNotEmpty() }
                        ?: run {
                            Timber.w("Can't find pyramid for exercise: ${activeDayExercise.activeExerciseId}, using original one")
                            pyramidDay.mainRecommendedPyramid
                        }

                    // Index i is looked up first in the chosen pyramid, then in the recommended
                    // one. If neither is long enough, this set adds nothing.
                    val pyramidItem = activePyramid.getOrNull(i)
                        ?: pyramidDay.mainRecommendedPyramid.getOrNull(i)

                    if (pyramidItem == null) {
                        Timber.w("Can't find pyramid for exercise: ${activeDayExercise.activeExerciseId}, using original one")
                        return@update totalDataResult
                    }

                    totalDataResult = totalDataResult.copy(
                        repsTarget = totalDataResult.repsTarget + pyramidItem.repeats,
                    )
                    // Weightless equipment counts repetitions but no weight.
                    if (activeHandbookExercise.equipmentType?.let(
                            WorkoutDoneTotalCalculator::isWeightlessExerciseId,
                        ) == true
                    ) {
                        return@update totalDataResult
                    }

                    // A zero pyramid weight is counted as 1 kg, and the converted value is in the
                    // user's unit. For example, weight 0 with 12 repeats and no equipment, in a
                    // kilogram setting, adds 12 to both weight totals.
                    val weightTargetInKg = userMeasurementUnitsRepository.convertKgToUserWeightUnit(
                        (pyramidItem.weight.takeIf { it != 0f } ?: 1f).toDouble(),
                    )
                    // When equipment is known, its multiplier scales weight times repeats;
                    // otherwise the plain product is used.
                    val activeExerciseWeightTotalInKg = UserWeightValue(
                        if (activeHandbookExercise.equipmentType != null) {
                            ExerciseHelper.getEquipmentWeightMultiplier(activeHandbookExercise.equipmentType) * weightTargetInKg.userValue * pyramidItem.repeats
                        } else {
                            weightTargetInKg.userValue * pyramidItem.repeats
                        },
                    )
                    // Converted back so totalWeightTargetKg always sums kilograms while
                    // weightTarget sums in the user's unit.
                    val activeExerciseWeightTotalKg =
                        userMeasurementUnitsRepository.convertUserWeightToKg(activeExerciseWeightTotalInKg)
                            .toFloat()
                    totalDataResult = totalDataResult.copy(
                        weightTarget = totalDataResult.weightTarget.plus(activeExerciseWeightTotalInKg),
                        totalWeightTargetKg = totalDataResult.totalWeightTargetKg + activeExerciseWeightTotalKg,
                    )
                } else if (activeDayExercise.activeExerciseHandbookType == HandbookExerciseType.POWER) {
                    // Here the active state's single weight and repeat values count for this set
                    // index.
                    val activeExerciseWeight = activeDayExercise.activeExerciseWeightOrPulse
                    val activeExerciseRepeats = activeDayExercise.activeExerciseRepeats

                    // A null or zero repeat count skips the set entirely, weight included.
                    if (activeExerciseRepeats == null || activeExerciseRepeats.orZero() == 0) {
                        return@update totalDataResult
                    }

                    totalDataResult = totalDataResult.copy(
                        repsTarget = totalDataResult.repsTarget + activeExerciseRepeats,
                    )

                    // Without a weight, only the repeats are counted.
                    if (activeExerciseWeight == null) return@update totalDataResult
                    val weightTargetInKg =
                        userMeasurementUnitsRepository.convertKgToUserWeightUnit(activeExerciseWeight.toDouble())
                    // Same weight rule as the pyramid branch, but a zero weight stays zero. For
                    // example, 20 kg times 8 repeats with no equipment, in kilograms, adds 160.
                    if (activeHandbookExercise.equipmentType?.let(
                            WorkoutDoneTotalCalculator::isWeightlessExerciseId,
                        ) != true
                    ) {
                        val activeExerciseWeightTotalInUnits = UserWeightValue(
                            if (activeHandbookExercise.equipmentType != null) {
                                ExerciseHelper.getEquipmentWeightMultiplier(activeHandbookExercise.equipmentType) * weightTargetInKg.userValue * activeExerciseRepeats
                            } else {
                                weightTargetInKg.userValue * activeExerciseRepeats
                            },
                        )

                        val activeExerciseWeightTotalInKg =
                            userMeasurementUnitsRepository.convertUserWeightToKg(activeExerciseWeightTotalInUnits)
                                .toFloat()

                        totalDataResult = totalDataResult.copy(
                            weightTarget = totalDataResult.weightTarget.plus(activeExerciseWeightTotalInUnits),
                            totalWeightTargetKg = totalDataResult.totalWeightTargetKg + activeExerciseWeightTotalInKg,
                        )
                    }
                    return@update totalDataResult
                } else if (activeDayExercise.activeExerciseHandbookType == HandbookExerciseType.FUNCTIONAL_REPEATS) {
                    // For this type, the repeat value is added to repsTarget unchanged.
                    val activeExerciseSeconds = activeDayExercise.activeExerciseRepeats
                    if (activeExerciseSeconds != null) {
                        totalDataResult = totalDataResult.copy(
                            repsTarget = totalDataResult.repsTarget + activeExerciseSeconds,
                        )
                        return@update totalDataResult
                    }
                    return@update totalDataResult
                } else if (activeDayExercise.activeExerciseHandbookType == HandbookExerciseType.FUNCTIONAL_SECONDS) {
                    // The repeat field holds seconds here. With mainCardioSetsCount above 1 it is
                    // multiplied, so 30 seconds over 3 sets adds 90 to secondsTarget; otherwise 30
                    // is added.
                    val mainSetsCount = activeDayExercise.originalExercise.mainCardioSetsCount
                    val activeExerciseSeconds = activeDayExercise.activeExerciseRepeats
                    if (activeExerciseSeconds != null) {
                        totalDataResult = totalDataResult.copy(
                            secondsTarget = totalDataResult.secondsTarget +
                                    if (mainSetsCount > 1) {
                                        (activeExerciseSeconds * mainSetsCount).toFloat()
                                    } else {
                                        activeExerciseSeconds.toFloat()
                                    },
                        )
                        return@update totalDataResult
                    }
                    return@update totalDataResult
                }
                // Any other handbook type leaves the totals unchanged.
                return@update totalDataResult
            }
        }
    }
}
