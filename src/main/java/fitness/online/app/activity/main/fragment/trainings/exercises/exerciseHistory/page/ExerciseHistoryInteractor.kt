/*
 * Manages the completed-set history of one training day exercise through the completed-sets
 * repository, keyed by a handbook exercise id. That id comes from an explicit argument or from the
 * active exercise id stored per day exercise. Local reads and writes go straight to the
 * repository. Draft sets get decreasing negative ids. The remote path first uploads pending sets,
 * then refreshes a page and reads it back from the repository. Public methods except
 * updateCompletedSetWorkoutGuid wrap their work in coRunCatching and return a Result.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.ExercisePendingCompletedSetsRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager
import fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorkerLauncher
import java.time.Instant
import kotlin.uuid.Uuid

class ExerciseHistoryInteractor(
    private val pendingCompletedSetsRepository: ExercisePendingCompletedSetsRepository,
    val completedSetsRepository: ExerciseCompletedSetsRepository,
    private val pendingCompletedSetsSyncWorkerLauncher: PendingCompletedSetsSyncWorkerLauncher,
    private val activeTrainingDayExerciseInteractor: ActiveTrainingDayExerciseInteractor,
    musclesAnalyticsInteractor: MusclesAnalyticsInteractor,
) {

    suspend fun getHistoryLocal(
        dayExercise: TrainingDayExercise,
        handbookExerciseId: Long?,
        page: Int,
        limit: Int?,
    ): Result<List<ExerciseCompletedSet>> = coRunCatching {
        val dayExerciseId = dayExercise.id
        // When no active exercise id is stored for this day exercise yet, seed it with the passed
        // handbook id, or else the day exercise's original one.
        if (activeTrainingDayExerciseInteractor.getActiveExerciseId(dayExerciseId) == null) {
            activeTrainingDayExerciseInteractor.setActiveExerciseId(
                dayExerciseId = dayExerciseId,
                newHandbookExerciseId = handbookExerciseId ?: dayExercise.originalHandbookExerciseId,
            )
        }

        // Read again after seeding so the fallback below sees any value just stored.
        val currentActiveExerciseId = activeTrainingDayExerciseInteractor.getActiveExerciseId(dayExerciseId)

        completedSetsRepository.getCompletedSets(
            forArg = CompletedSetsForArg.ForHandbookExercise(
                handbookId = requireNotNull(handbookExerciseId ?: currentActiveExerciseId) {
                    "Expected to have handbookExerciseId to fetch history"
                }
            ),
            limit = limit,
            page = page,
        )
    }

    suspend fun createLocalRecord(
        course: TrainingCourse?,
        currentActiveExerciseId: Long,
        dayExercise: TrainingDayExercise?,
        repeats: Int,
        value: String?,
        comment: String?,
        completedSetUuid: Uuid = Uuid.random(),
        workoutUuid: Uuid? = null,
    ): Result<Pair<ExerciseCompletedSet, List<ExerciseCompletedSet>>> = coRunCatching {
        val createdSet = ExerciseCompletedSet(
            id = (completedSetsRepository.getLatestDraftCompletedSetId() ?: 0L) - 1,
            courseId = requireNotNull(course?.id) { "Expected to have course when creating set" },
            dayExerciseId = requireNotNull(dayExercise?.id) {
                "Expected to have day exercise when creating set"
            },
            completedSetUuid = completedSetUuid,
            completedHandbookExerciseId = currentActiveExerciseId,
            workoutUuid = workoutUuid,
            completedRepeats = repeats,
            completedRawValue = value,
            completedAt = Instant.now(),
            comment = comment,
        )

        // The write happens before today's sets are read, so that read runs after the new set is
        // stored.
        completedSetsRepository.createCompletedSet(createdSet)

        // getOrThrow rethrows a failed read, so the whole call fails even though the set was
        // already created.
        createdSet to getTodayCompletedSets(dayExercise).getOrThrow()
    }

    suspend fun syncAndGetHistoryRemote(
        dayExercise: TrainingDayExercise,
        selectedExerciseId: Long?,
        currentPage: Int,
        currentHistorySize: Int,
        locallyAddedRecordsSize: Int,
        pageSize: Int,
        updatePageForced: (Int) -> Unit,
    ): Result<List<ExerciseCompletedSet>> = coRunCatching {
        val pendingSets = pendingCompletedSetsRepository.getPendingSets()
        // Pending sets are uploaded, and the upload is waited for, before the page is refreshed;
        // with nothing pending no worker is started.
        if (pendingSets.isNotEmpty()) pendingCompletedSetsSyncWorkerLauncher.launchAndWait()
        getRequestRemoteSingle(
            exercise = dayExercise,
            selectedHandbookExerciseId = selectedExerciseId,
            currentPage = currentPage,
            historySize = currentHistorySize,
            historyLocallyRecordsSize = locallyAddedRecordsSize,
            pageSize = pageSize,
            updatePageForced = updatePageForced,
        ).getOrThrow()
    }

    suspend fun updateCompletedSetWorkoutGuid(
        localSet: ExerciseCompletedSet,
        workoutUuid: Uuid,
    ) {
        val updatedSet = localSet.copy(workoutUuid = workoutUuid)
        // The copy with the new workout uuid is written through createCompletedSet, not
        // updateCompletedSet.
        completedSetsRepository.createCompletedSet(updatedSet)
    }

    suspend fun editLocalCompletedSet(
        updatedSet: ExerciseCompletedSet,
    ): Result<Unit> = coRunCatching {
        completedSetsRepository.updateCompletedSet(updatedSet)
    }

    suspend fun deleteRecord(uuid: Uuid): Result<Unit> = coRunCatching {
        // An unknown uuid makes the lookup fail; getOrNull turns that into null, and the call then
        // returns success without deleting anything.
        val historyRecordByUuid = getHistoryRecordByUuid(uuid).getOrNull() ?: return@coRunCatching
        // Listeners are notified with the set's handbook exercise id before the row is removed.
        ExerciseHistorySyncManager.notifyHistoryChanged(historyRecordByUuid.completedHandbookExerciseId)
        completedSetsRepository.deleteCompletedSet(historyRecordByUuid)
        // Unlike syncAndGetHistoryRemote, this starts the sync worker without waiting for it.
        pendingCompletedSetsSyncWorkerLauncher.launch("PendingCompletedSetsSyncWorker")
    }

    suspend fun getHistoryRecordByUuid(uuid: Uuid): Result<ExerciseCompletedSet> = coRunCatching {
        requireNotNull(completedSetsRepository.getCompletedSetByUuid(uuid)) {
            "Expected to find set by $uuid"
        }
    }

    suspend fun getTodayCompletedSets(dayExercise: TrainingDayExercise?): Result<List<ExerciseCompletedSet>> =
        coRunCatching {
            // A null day exercise yields an empty list rather than a failure.
            if (dayExercise == null) return@coRunCatching emptyList()
            completedSetsRepository.getTodayCompletedSets(dayExercise)
        }

    private suspend fun getRequestRemoteSingle(
        exercise: TrainingDayExercise,
        selectedHandbookExerciseId: Long?,
        currentPage: Int,
        historySize: Int,
        historyLocallyRecordsSize: Int,
        pageSize: Int,
        updatePageForced: (Int) -> Unit,
    ) = coRunCatching {
        // On the first page, when more remote sets are already loaded than one page holds,
        // move the page forward and load all of them at once
        val forcedPageSize =
            if (currentPage == 1 && (historySize - historyLocallyRecordsSize) > pageSize) {
                // Example: page 1, historySize 45, 5 local records, pageSize 20. The remote count
                // is 40, which exceeds 20, so the page is forced to 45 / 20 = 2 and the limit
                // becomes 45 + 5 = 50. In every other case the limit stays 20.
                updatePageForced((historySize / pageSize))
                historySize + historyLocallyRecordsSize
            } else pageSize

        // Handbook id priority: the selected id, then the stored active id, then the day
        // exercise's original id.
        val activeHandbookExerciseId =
            activeTrainingDayExerciseInteractor.getActiveExerciseId(dayExerciseId = exercise.id)
                ?: exercise.originalHandbookExerciseId
        val handbookExerciseId = selectedHandbookExerciseId ?: activeHandbookExerciseId

        // A failed refresh is rethrown here, so the read below runs only after a successful
        // refresh, with the same page and limit.
        completedSetsRepository.refreshCompletedSets(
            forArg = CompletedSetsForArg.ForHandbookExercise(handbookId = handbookExerciseId),
            page = currentPage,
            limit = forcedPageSize,
        ).getOrThrow()

        completedSetsRepository.getCompletedSets(
            forArg = CompletedSetsForArg.ForHandbookExercise(handbookId = handbookExerciseId),
            limit = forcedPageSize,
            page = currentPage,
        )
    }

}
