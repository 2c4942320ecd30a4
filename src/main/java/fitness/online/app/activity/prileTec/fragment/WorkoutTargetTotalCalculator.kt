/*
 * Totals what a finished workout's exercises add up to: cardio distance, repetitions, lifted
 * weight and timed seconds. When no saved result is given, it also stores an average completion
 * percentage in sets. calculateTargetTotal groups the timer's completed sets by exercise and
 * starts one concurrent job per exercise. Each job walks its sets and folds them into a shared
 * MutableStateFlow, while the progress average is written into the same flow. Every write goes
 * through update, so concurrent jobs keep each other's sums, and the snapshot is read only after
 * all jobs are joined.
 */
package fitness.online.app.activity.prileTec.fragment

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.ExercisePyramidEntry
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.model.pojo.realm.common.trainings.isCardio
import fitness.online.app.util.globalTrainingTimer.GlobalTrainingTimerData
import fitness.online.app.util.orZero
import fitness.online.app.util.trainings.ExerciseHelper
import fitness.online.app.util.trainings.ExerciseHelperCompletePercentCalculator
import fitness.online.app.util.units.UnitsHelper

import java.time.Instant

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.supervisorScope

import timber.log.Timber

/**
 * prileTecTotalDataCalculator is used here only to decide whether an equipment type counts as
 * cardio equipment, which excludes it from weight totals; the repository feeds only the progress
 * percentage.
 */
class WorkoutTargetTotalCalculator(
    private val prileTecTotalDataCalculator: WorkoutDoneTotalCalculator,
    private val exerciseCompletedSetsRepository: ExerciseCompletedSetsRepository,
    private val activeHandbookExerciseInteractor: ActiveTrainingDayExerciseInteractor,
    private val calculator: ExerciseHelperCompletePercentCalculator,
) {

    /**
     * Cardio exercises add only distance. Every other exercise is walked by set index up to its
     * planned setsCount; index i uses the i-th completed set of that exercise when present and the
     * currently active exercise otherwise.
     */
    private suspend fun calculateTargetForDay(
        exercise: TrainingDayExercise,
        exerciseCompletedSets: Map<TrainingDayExerciseId, List<ExerciseCompletedSet>>,
        totalData: MutableStateFlow<TotalTargetWorkoutResultData>,
    ) {
        if (exercise.isCardio) {
            // A null recommended sets count counts as zero, so such a cardio exercise adds no
            // distance.
            val doneCardioSet = exercise.mainRecommendedSetsCount.orZero()
            if (doneCardioSet > 0) {
                val hasMultiplier = exercise.isMultiplied
                // Distance is the planned sets count, scaled when multiplied, e.g. setsCount 5
                // with multiplier 2 adds 10, and 5 unmultiplied adds 5.
                val cardioDistance = (if (hasMultiplier) exercise.setsCount * exercise.multiplier else exercise.setsCount).toFloat()
                totalData.update { currentData ->
                    currentData.copy(distance = currentData.distance + cardioDistance)
                }
            }
            // Cardio never reaches the per-set loop, so it adds no reps, weight or seconds.
            return
        }

        val completedSets = exerciseCompletedSets[exercise.id].orEmpty()
        // The loop runs over planned sets: completed sets beyond setsCount are ignored and missing
        // ones fall back to the active exercise.
        val availableSetsCount = exercise.setsCount

        for (index in 0 until availableSetsCount) {
            val set: ExerciseCompletedSet? = completedSets.getOrNull(index)
            val activeExercise = if (set != null) {
                activeHandbookExerciseInteractor.createLocalActiveDayExercise(
                    exercise,
                    set
                )
            } else {
                // No completed set at this index, so the current active exercise is used.
                activeHandbookExerciseInteractor.getActiveExerciseByExercise(exercise)
            }

            if (activeExercise == null) {
                Timber.w("Expected to have active day exercise to calculate needed data for the report")
                // Returning stops only this exercise's remaining sets; sets already folded in stay
                // in the total and other jobs continue.
                return
            }

            val handbookExercise = activeExercise.activeHandbookExercise
            if (handbookExercise == null) {
                Timber.w("Expected to have active handbook exercise to calculate needed data for the report")
                return
            }

            // update runs its lambda in a compare-and-set loop and may rerun it under contention,
            // so each branch derives its result only from currentData and this set's values.
            totalData.update { currentData ->
                val handbookExerciseType = activeExercise.activeExerciseHandbookType
                val repeats = activeExercise.activeExerciseRepeats
                when {
                    // The pyramid check comes first, so a pyramid exercise takes this branch
                    // whatever its handbook type.
                    activeExercise.originalExercise.setType == TrainingDayExerciseSetType.PYRAMID -> {
                        val originalPyramid: TrainingDayExercise =
                            activeExercise.originalExercise
                        val pyramidAlias: List<ExercisePyramidEntry>? =
                            activeExercise.activeExercisePyramid.takeIf { it.isNotEmpty() }
                        if (pyramidAlias == null) {
                            Timber.w("Can't find pyramid for exercise: ${activeExercise.activeExerciseId}, using original one")
                        }
                        // Lookup is per index: the active pyramid entry is preferred, the original
                        // main recommended pyramid is used when the active one is empty or too
                        // short, and with neither the set adds nothing.
                        val activePyramidEntry: ExercisePyramidEntry? = pyramidAlias?.getOrNull(index)
                            ?: originalPyramid.mainRecommendedPyramid.getOrNull(index)
                        if (activePyramidEntry == null) {
                            Timber.w("Can't find pyramid for exercise: ${activeExercise.activeExerciseId}, using original one")
                        }
                        activePyramidEntry?.let { pyramidEntry ->
                            currentData.copy(reps = currentData.reps + pyramidEntry.reps).let { updatedData ->
                                val isCardioEquipment = handbookExercise.equipmentType?.let {
                                    // Equipment counted as cardio contributes repetitions but no
                                    // weight.
                                    prileTecTotalDataCalculator.isCardioEquipment(it.toLong())
                                } ?: false
                                if (!isCardioEquipment) {
                                    // A zero entry weight becomes 1.0 before UnitsHelper.g; the
                                    // result is scaled by ExerciseHelper.b of the equipment type
                                    // when one exists, then multiplied by the entry's reps.
                                    val weight = UnitsHelper.g(pyramidEntry.weight.takeIf { weight -> weight != 0f }?.toDouble() ?: 1.0)
                                    updatedData.copy(
                                        weight = updatedData.weight + ((handbookExercise.equipmentType?.let { weight * ExerciseHelper.b(it) }
                                            ?: weight) * pyramidEntry.reps).toFloat()
                                    )
                                } else {
                                    updatedData
                                }
                            }
                        } ?: currentData
                    }

                    handbookExerciseType == HandbookExerciseType.POWER -> {
                        val weight = activeExercise.activeExerciseWeightOrPulse
                        // Power sets count only with non-null, non-zero repeats. Repeats are then
                        // always added, and weight only when a value exists and the equipment
                        // isn't cardio, e.g. 10 repeats add 10 reps and ten times the converted
                        // weight.
                        if (repeats != null && repeats.orZero() != 0) {
                            currentData.copy(reps = repeats + currentData.reps).let { updatedData ->
                                weight?.let {
                                    val weight = UnitsHelper.g(it.toDouble())
                                    val isCardioEquipment = handbookExercise.equipmentType?.let {
                                        prileTecTotalDataCalculator.isCardioEquipment(it.toLong())
                                    } ?: false
                                    if (!isCardioEquipment) {
                                        updatedData.copy(
                                            weight = updatedData.weight + ((handbookExercise.equipmentType?.let { weight * ExerciseHelper.b(it) }
                                                ?: weight) * repeats).toFloat()
                                        )
                                    } else {
                                        updatedData
                                    }
                                } ?: updatedData
                            }
                        } else {
                            currentData
                        }
                    }

                    handbookExerciseType == HandbookExerciseType.FUNCTIONAL_REPEATS -> {
                        // A null repeat count leaves the total unchanged.
                        currentData.copy(reps = repeats?.let { it + currentData.reps } ?: currentData.reps)
                    }

                    handbookExerciseType == HandbookExerciseType.FUNCTIONAL_SECONDS -> {
                        // The original exercise's multiplier applies only above 1, e.g. 30 repeats
                        // with multiplier 3 add 90 seconds, while multiplier 0 or 1 adds 30.
                        val multiplier: Int = activeExercise.originalExercise.multiplier
                        currentData.copy(
                            seconds = repeats?.let {
                                (if (multiplier > 1) it * multiplier else it).toFloat() + currentData.seconds
                            } ?: currentData.seconds
                        )
                    }
                    else -> {
                        currentData
                    }
                }
            }
        }
    }

    private suspend fun calculateTotalProgressForDays(
        days: List<TrainingDayExercise>,
        totalData: TotalTargetWorkoutResultData,
        timerData: GlobalTrainingTimerData,
    ): TotalTargetWorkoutResultData {
        // Per-exercise percentages are averaged with integer division into sets, e.g. 100, 50 and
        // 0 give 150 / 3 = 50; days must be non-empty, which calculateTargetTotal guarantees.
        val totalProgress = days.map { calculateProgressForDay(it, timerData) }.sum()
        return totalData.copy(sets = (totalProgress / days.size))
    }

    suspend fun calculateProgressForDay(
        exercise: TrainingDayExercise,
        timerData: GlobalTrainingTimerData,
    ): Int {
        // The timer's start and end epoch milliseconds bound which completed sets count toward
        // progress.
        val startDate = Instant.ofEpochMilli(timerData.startTime)
        val finishDate = Instant.ofEpochMilli(timerData.endTime)
        val completedSets =
            exerciseCompletedSetsRepository.getCompletedSetsByTrainingExerciseIdWithDateFilter(
                exercise.id,
                startDate,
                finishDate
            )
        if (completedSets.isEmpty()) {
            return 0
        }
        val progress = calculator.calculatePercent(exercise, completedSets)
        // Percentages are capped at 100, e.g. 130 becomes 100, so one over-completed exercise
        // can't lift the average past 100.
        return when {
            progress > 100 -> 100
            else -> progress
        }
    }

    /**
     * supervisorScope keeps one exercise job's failure from cancelling the others; the jobs are
     * only joined, never awaited, so such a failure isn't rethrown here and that exercise keeps
     * whatever it added before failing.
     */
    suspend fun calculateTargetTotal(
        dayExercises: List<TrainingDayExercise>,
        record: WorkoutResult?,
        timerData: GlobalTrainingTimerData,
        finishedTimerCompletedSets: List<ExerciseCompletedSet>,
    ) = supervisorScope {
        val totalData = MutableStateFlow(TotalTargetWorkoutResultData())

        // Either empty input returns the default data untouched, which also keeps days.size from
        // being zero in the average.
        if (finishedTimerCompletedSets.isEmpty()) return@supervisorScope totalData.value
        if (dayExercises.isEmpty()) return@supervisorScope totalData.value

        // groupBy keeps input order within each list, which is what maps list positions to set
        // indexes in calculateTargetForDay.
        val exerciseCompletedSetsByExercise =
            finishedTimerCompletedSets.groupBy { it.trainingDayExerciseId }

        val calculationJobs = dayExercises.map { exerciseDay ->
            async {
                calculateTargetForDay(
                    exercise = exerciseDay,
                    exerciseCompletedSets = exerciseCompletedSetsByExercise,
                    totalData = totalData,
                )
            }
        }

        // Progress is computed only without a saved result, while the jobs are still adding;
        // update merges its sets value into whatever the jobs have written so far.
        if (record == null) {
            totalData.update { currentData ->
                calculateTotalProgressForDays(
                    days = dayExercises,
                    totalData = currentData,
                    timerData = timerData,
                )
            }
        }

        // Joining before reading ensures every job's additions are in the returned snapshot.
        calculationJobs.joinAll()

        return@supervisorScope totalData.value
    }
}
