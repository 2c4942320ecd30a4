/*
 * Builds, stores and syncs workout result summaries for a training day. refreshWorkoutTrainingData
 * refreshes the course, its training days and the completed sets at the same time. getPrileTecData
 * loads the workout's full data for its time span and runs the done and target calculators in
 * parallel. It then picks a stored completion percent or computes one, and joins fit data, day
 * index, title and subscription state into a PrileTecData. createNewWorkoutResult stores that data
 * as a WorkoutResult and tries a sync; once the stored copy has a serverId, it writes it to Health
 * Connect and takes calories and review from it.
 */
package fitness.online.app.activity.prileTec.domain

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesInteractor
import fitness.online.app.activity.prileTec.domain.model.PrileTecData
import fitness.online.app.activity.prileTec.domain.model.PrileTecFinishedExercises
import fitness.online.app.activity.prileTec.domain.model.PrileTecWithTimerData
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.fit.google.health.repository.GoogleHealthWorkoutRepository
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor
import fitness.online.app.model.api.courses.results.WorkoutResultSingleForArg
import fitness.online.app.model.api.courses.results.PrileTecDataParams
import fitness.online.app.model.api.courses.results.PrileTecExtended
import fitness.online.app.model.api.courses.results.PrileTecMutableRepository
import fitness.online.app.model.api.courses.results.PrileTecRepository
import fitness.online.app.util.coroutines.dropFirst
import fitness.online.app.util.emptyString
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.trainings.ExerciseCompletePercentCalculator
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.supervisorScope
import java.time.Instant
import kotlin.uuid.Uuid
import timber.log.Timber

/**
 * Interactor responsible for calculating workout results based on saved workout data and current exercises
 */
class PrileTecInteractor(
    private val targetTotalCalculator: WorkoutTargetTotalCalculator,
    private val doneTotalCalculator: WorkoutDoneTotalCalculator,
    private val fitDataCalculator: WorkoutFitDataCalculator,
    private val percentCalculator: ExerciseCompletePercentCalculator,
    private val prileTecRepository: PrileTecRepository,
    private val prileTecMutableRepository: PrileTecMutableRepository,
    private val exerciseCompletedSetsRepository: ExerciseCompletedSetsRepository,
    private val dayExercisesInteractor: DayExercisesInteractor,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val syncPendingPrileTecInteractor: SyncPendingPrileTecInteractor,
    private val googleHealthWorkoutRepository: GoogleHealthWorkoutRepository,
) {

    /**
     * Refreshes training course/day data and completed sets.
     */
    suspend fun refreshWorkoutTrainingData(
        courseId: Long,
        trainingDayId: Long,
    ) = supervisorScope {
        // All three refreshes run as concurrent children of the supervisor scope, so a failing
        // child does not cancel its siblings; the caller still sees a failure through awaitAll
        // below.
        val courseRefreshDeferred = async {
            trainingCoursesRepository.getCourseById(
                id = courseId,
                fetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
            )
        }
        val dayCompletedSetsDeferred = async {
            // Inside this child the steps run in order: days are refreshed, then pending local
            // completed sets are pushed, and only then are the course-wide sets pulled.
            trainingDaysRepository.refreshCourseTrainingDays(
                courseId = courseId,
                null,
            )
            // Sync pending completed sets with backend
            exerciseCompletedSetsRepository.syncPendingCompletedSets()
            // Refresh all completed sets
            exerciseCompletedSetsRepository.refreshCompletedSets(
                forArg = CompletedSetsForArg.ForCourse(courseId = courseId),
                limit = 100,
            ).onFailure {
                // getOrThrow after the log makes a failed course-wide refresh fail this child, and
                // so the whole call.
                Timber.i(it, "Failed to refresh completed sets for course $courseId")
            }.getOrThrow()
        }
        val trainingDaySetsDeferred = async {
            // Refresh completed sets for the current training day
            exerciseCompletedSetsRepository.refreshCompletedSets(
                forArg = CompletedSetsForArg.ForTrainingDay(
                    courseId = courseId,
                    trainingDayId = trainingDayId,
                ),
                limit = 100,
            ).onFailure {
                // There is no getOrThrow here, so a failed training-day refresh is only logged and
                // the child completes with the failed Result as its value.
                Timber.i(it, "Failed to refresh completed sets for training day $trainingDayId")
            }
        }
        // awaitAll rethrows the first child failure: a thrown course fetch or the rethrown
        // course-wide refresh. The training-day refresh alone cannot fail the call this way.
        listOf(courseRefreshDeferred, dayCompletedSetsDeferred, trainingDaySetsDeferred).awaitAll()
    }

    /**
     * Groups the outputs of the concurrent done and target calculations with the completion
     * percent chosen in getPrileTecData.
     */
    data class WorkoutCalculatedData(
        val totalDoneData: TotalDoneWorkoutResultData,
        val targetData: TotalTargetWorkoutResultData,
        val completionPercent: Int,
    )

    /**
     * Passing no existing result sends getPrileTecData down its new-result branch. That branch
     * requires a non-null, parseable workoutResultGuid and start and end values above 0.
     */
    suspend fun getNewPrileTecData(data: WorkoutSessionTimerData): PrileTecData {
        return getPrileTecData(data, null)
    }

    /**
     * Returns null when no stored result matches the guid.
     */
    suspend fun getWorkoutResultByGuid(
        guid: Uuid,
    ): WorkoutResult? = prileTecRepository.getSingleWorkoutResult(
        forArg = WorkoutResultSingleForArg.ForGuid(guid),
    )

    suspend fun createNewWorkoutResult(
        localWorkoutResultData: PrileTecWithTimerData,
    ): PrileTecWithTimerData {
        val timerData = localWorkoutResultData.timerData
        val workoutData = localWorkoutResultData.workoutData
        // requireNotNull throws IllegalArgumentException when the timer data carries no guid; the
        // same guid is used below to read the stored copy back after the sync.
        val guid = Uuid.parse(requireNotNull(timerData.workoutResultGuid))
        // serverId stays null here; whether the result has reached the backend is told only by the
        // serverId on the copy read back after syncAllPending.
        val newWorkoutResult = WorkoutResult(
            serverId = null,
            guid = guid,
            startedAt = Instant.ofEpochMilli(timerData.start),
            endedAt = Instant.ofEpochMilli(timerData.end),
            trainingDayId = timerData.trainingDayId,
            trainingDayTitle = emptyString(),
            courseId = timerData.courseId,
            clientDayCompletionPercentage = workoutData.totalPercentage,
            serverDayCompletionPercentage = null,
            calculatedCalories = null,
            fitClientKey = workoutData.fitClientData?.clientKey,
            fitClientSteps = workoutData.fitClientData?.steps,
            fitClientCalories = workoutData.fitClientData?.calories,
            fitClientPulse = workoutData.fitClientData?.pulse,
            review = null,
            completionInfo = workoutData.workoutTotalDoneData.let { totalDoneData ->
                WorkoutResult.CompletionInfo(
                    totalWeightLiftedKg = totalDoneData.totalWeightLiftedKg,
                    totalMinutesDone = totalDoneData.totalMinutesDone,
                    totalSecondsDone = totalDoneData.totalSecondsDone,
                    totalRepeatsDone = totalDoneData.totalRepsDone,
                    restTimeAverage = totalDoneData.restTimeForEachSetSecs,
                )
            },
        )
        // Save the new result
        prileTecMutableRepository.createWorkoutResult(newWorkoutResult)

        // Try to sync pending results right away; a failure is only logged.
        syncPendingPrileTecInteractor.syncAllPending().onFailure {
            Timber.e(it, "Failed to sync pending workout results right after create")
        }

        // Only a result that already has a serverId is used further.
        val syncedResult =
            getWorkoutResultByGuid(guid)?.takeIf { it.serverId != null }
                ?: return localWorkoutResultData

        // A Health Connect failure is only logged, so the returned data is still updated with the
        // backend values.
        writeWorkoutToHealthConnect(syncedResult)

        // Update calculated calories with backend value (if provided)
        return localWorkoutResultData.copy(
            workoutData = localWorkoutResultData.workoutData.let {
                // Missing backend calories become 0 here.
                it.copy(
                    calculatedCalories = syncedResult.calculatedCalories?.toInt() ?: 0,
                    review = syncedResult.review,
                )
            }
        )
    }

    /**
     * The full stored record is looked up first because deleteWorkoutResult takes a WorkoutResult,
     * not a guid. An unknown guid throws IllegalArgumentException.
     */
    suspend fun deletePrileTec(
        guid: Uuid,
    ) {
        val workout = getWorkoutResultByGuid(guid)
            ?: throw IllegalArgumentException("Workout with $guid to delete not found in DB")
        prileTecMutableRepository.deleteWorkoutResult(workout)
    }

    /**
     * existingResult selects the source of the time span and percent. When it is null, the timer
     * data defines a new workout. When it is set, the stored start, end and client percent are
     * used.
     */
    suspend fun getPrileTecData(
        timerData: WorkoutSessionTimerData,
        existingResult: WorkoutResult?,
    ): PrileTecData = supervisorScope {
        // trainingDay may be null; its title then passes through as a null dayTitleFormatted.
        val trainingDay = trainingDaysRepository.getTrainingDayById(
            id = timerData.trainingDayId,
        )
        // For a new workout, a start or end of 0 or less throws. For example, start = 0 fails
        // before any repository is read.
        val resultsData = if (existingResult == null) {
            PrileTecDataParams(
                workoutGuid = Uuid.parse(requireNotNull(timerData.workoutResultGuid)),
                trainingDayId = timerData.trainingDayId,
                workoutPeriod = InstantPeriod(
                    beginMillis = timerData.start.takeIf { it > 0 }
                        ?: throw IllegalArgumentException(
                            "Expected startTime > 0 for workoutUuid=${timerData.workoutResultGuid}"
                        ),
                    endMillis = timerData.end.takeIf { it > 0 }
                        ?: throw IllegalArgumentException(
                            "Expected endedTime > 0 for workoutUuid=${timerData.workoutResultGuid}"
                        ),
                )
            )
        } else {
            // A stored result missing startedAt or endedAt is not an error. It yields null params,
            // which leads to the empty extended data below.
            val startedAt = existingResult.startedAt
            if (startedAt == null) {
                Timber.w("Skip workout result full data loading: startedAt is null, guid=${existingResult.guid}")
                null
            } else {
                val endedAt = existingResult.endedAt
                if (endedAt == null) {
                    Timber.w("Skip workout result full data loading: endedAt is null, guid=${existingResult.guid}")
                    null
                } else {
                    PrileTecDataParams(
                        workoutGuid = existingResult.guid,
                        trainingDayId = existingResult.trainingDayId,
                        workoutPeriod = InstantPeriod(
                            begin = startedAt,
                            end = endedAt,
                        ),
                    )
                }
            }
        }
        // With no params, an empty PrileTecExtended is used. The totals and percent are then
        // computed from no sets and no exercises.
        val workoutResultExtended = resultsData?.let {
            prileTecRepository.getPrileTecFull(
                params = it
            )
        } ?: PrileTecExtended()
        // Fit values come from the calculator using both the timer data and the stored record, if
        // any.
        val fitData = fitDataCalculator.calculateFitData(
            data = timerData,
            existingRecord = existingResult,
        )
        val index = dayExercisesInteractor.getDayIndex(
            dayId = timerData.trainingDayId,
            courseId = timerData.courseId,
        )
        // The done and target totals are computed concurrently from the same extended data, and
        // both are awaited before the result is built.
        val workoutCalculatedData = supervisorScope {
            val totalDoneDataDeferred = async {
                doneTotalCalculator.calculateDoneTotal(workoutResultExtended)
            }
            val totalTargetDataDeferred = async {
                targetTotalCalculator.calculateTargetTotal(
                    dayExercises = workoutResultExtended.workoutAllTrainingDayExercises.values.toList(),
                    fullData = workoutResultExtended,
                )
            }
            // A stored clientDayCompletionPercentage wins over a fresh calculation. For example, a
            // stored 80 is kept even if the current sets would give a different value; only null
            // triggers calculateWorkoutPercent.
            WorkoutCalculatedData(
                totalDoneData = totalDoneDataDeferred.await(),
                targetData = totalTargetDataDeferred.await(),
                completionPercent = existingResult?.clientDayCompletionPercentage
                    ?: percentCalculator.calculateWorkoutPercent(
                        exercises = workoutResultExtended.workoutAllTrainingDayExercises.values,
                        completedSets = workoutResultExtended.workoutCompletedSets,
                    ),
            )
        }

        // The rest-time write-back runs only for a stored result that already has a serverId and
        // whose loaded data contains completed sets.
        if (
            existingResult != null &&
            existingResult.serverId != null &&
            workoutResultExtended.workoutCompletedSets.isNotEmpty()
        ) {
            // Update rest time of an existing workout result if it has changed
            val oldResultRestTimeForEachSetSecs =
                existingResult.completionInfo.restTimeAverage.orZero()
            // orZero makes a missing stored average count as 0. For example, stored null with a
            // new 45 triggers an update, while stored null with a new 0 does not.
            val newResultRestTimeForEachSetSecs =
                workoutCalculatedData.totalDoneData.restTimeForEachSetSecs
            if (
                oldResultRestTimeForEachSetSecs != newResultRestTimeForEachSetSecs
            ) {
                // Only restTimeAverage is replaced; every other field of the stored result is
                // copied as it is.
                prileTecMutableRepository.updateWorkoutResult(
                    workout = existingResult.copy(
                        completionInfo = existingResult.completionInfo
                            .copy(
                                restTimeAverage = newResultRestTimeForEachSetSecs,
                            )
                    ),
                )
            }
        }

        // hasSubscriptionOrTrial is read at the moment this data is built, and review comes only
        // from the stored result, so a new workout gets a null review.
        PrileTecData(
            workoutTargetData = workoutCalculatedData.targetData,
            workoutTotalDoneData = workoutCalculatedData.totalDoneData,
            dayNumber = index,
            dayTitleFormatted = trainingDay?.title,
            totalPercentage = workoutCalculatedData.completionPercent,
            calculatedCalories = fitData.calculatedCalories,
            calories = fitData.calories,
            steps = fitData.steps,
            pulse = fitData.pulse,
            fitClientData = fitData.fitClientData,
            hasSubscriptionOrTrial = subscriptionHelperFacade.subscriptionHelper.hasSubscriptionOrTrial(),
            finishedExercises = PrileTecFinishedExercises(
                finishedTimerCompletedSets = workoutResultExtended.workoutCompletedSets,
                finishedTrainingExercises = workoutResultExtended.workoutAllTrainingDayExercises,
                finishedHandbookExercises = workoutResultExtended.workoutHandbookExercises,
            ),
            review = existingResult?.review,
        )
    }

    /**
     * distinctUntilChanged runs before dropFirst, so consecutive equal results are merged first
     * and dropFirst is applied to the merged stream.
     */
    fun observeWorkoutResultChanges(workoutGuid: Uuid): Flow<WorkoutResult?> {
        return prileTecRepository.observeWorkoutResult(
            uuid = workoutGuid,
        ).distinctUntilChanged()
            .dropFirst()
    }

    /**
     * saveWorkout returns a Result; a failure is logged and not rethrown, so this method never
     * fails the caller on a failed write.
     */
    private suspend fun writeWorkoutToHealthConnect(result: WorkoutResult) {
        googleHealthWorkoutRepository.saveWorkout(result)
            .onFailure {
                Timber.e(it, "Failed to write workout to Health Connect")
            }
    }

    companion object

}
