/*
 * Keeps a device store of completed exercise sets in step with the server and serves them to the
 * app. Reads always come from the local sources, as flows, paged data or one-shot queries.
 * Refreshes pull sets from the remote source, save them through the course local source and record
 * a last-sync moment for handbook exercises. Each local create, update or delete also records a
 * pending action, which the sync worker later sends to the server. Uploads and patches clear those
 * pending entries once the server accepts them.
 */
package fitness.online.app.model.api.courses

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.extensions.recoverCoCatching
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.core.types.Sorting
import fitness.online.app.database.api.ExerciseCompletedSetsLocalDataSource
import fitness.online.app.database.api.ExerciseCompletedSetsPagingLocalDataSource
import fitness.online.app.database.api.TrainingDayCourseLocalDataSource
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.trainings.sync.PendingCompletedSetsSyncWorkerLauncher
import java.net.HttpURLConnection
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlin.uuid.Uuid
import retrofit2.HttpException

/**
 * The mediator is fetched from its Provider only when paging with a mediator is requested. The
 * sync storage is written only by refreshes that succeed.
 */
class ExerciseCompletedSetsRepository(
    private val remoteDataSource: ExerciseCompletedSetsRemoteDataSource,
    private val localDataSource: ExerciseCompletedSetsLocalDataSource,
    private val localPagingDataSource: ExerciseCompletedSetsPagingLocalDataSource,
    private val courseLocalDataSource: TrainingDayCourseLocalDataSource,
    private val pendingCompletedSetsRepository: ExercisePendingCompletedSetsRepository,
    private val syncWorkerLauncher: PendingCompletedSetsSyncWorkerLauncher,
    private val remoteMediator: Provider<CompletedSetsRemoteMediator>,
    private val syncStorage: ExerciseCompletedSetSyncStorage,
) {
    /**
     * Only ForCourse and ForHandbookExercise produce data, and completedAtFilter only narrows the
     * course query. A null list from the store becomes empty and null rows are dropped.
     */
    fun observeCompletedSets(
        forArg: CompletedSetsForArg,
        completedAtFilter: InstantPeriod? = null,
    ): Flow<List<ExerciseCompletedSet>> {
        return when (forArg) {
            is CompletedSetsForArg.ForCourse ->
                localDataSource.observeCompletedSetsByCourseId(forArg.courseId, completedAtFilter).map { it.orEmpty().filterNotNull() }

            is CompletedSetsForArg.ForHandbookExercise ->
                localDataSource.observeCompletedSetsByHandbookId(handbookId = forArg.handbookId).map { it.orEmpty().filterNotNull() }

            is CompletedSetsForArg.ForHandbookExerciseInCourse,
            is CompletedSetsForArg.ForTrainingDay,
            is CompletedSetsForArg.ForTrainingDayExercise,
                -> {
                // This returns from the function itself, so these three variants get a flow that
                // completes without emitting anything.
                return emptyFlow()
            }
        }
    }

    /**
     * Pager built with this factory already yields this flow type, so the cast is a no-op and the
     * warning about it is silenced.
     */
    @Suppress("USELESS_CAST")
    fun observeCompletedSetsPaging(
        forArg: CompletedSetsForArg,
        withMediator: Boolean,
    ): Flow<PagingData<ExerciseCompletedSet>> {
        // Pager calls this factory whenever it needs a fresh source, for example after
        // invalidation. An unsupported variant therefore throws when the flow is collected, not
        // when this method returns.
        val pagingSourceFactory = { createPagingSource(forArg) }
        val mediator = if (withMediator) {
            // forArg must be set before Pager uses the mediator, because it tells the mediator
            // what to load.
            remoteMediator.get().also { it.forArg = forArg }
        } else {
            null
        }

        // The first load and every later page both ask for 100 rows.
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                initialLoadSize = PAGE_SIZE,
            ),
            remoteMediator = mediator,
            pagingSourceFactory = pagingSourceFactory,
        ).flow as Flow<PagingData<ExerciseCompletedSet>>
    }

    /**
     * If a course or handbook exercise is requested with no page, limit or updatedSince, this
     * hands off to the full paged refresh. Every other case makes one remote call.
     */
    suspend fun refreshCompletedSets(
        forArg: CompletedSetsForArg,
        page: Int? = null,
        limit: Int? = null,
        updatedSince: Instant? = null,
    ): Result<List<ExerciseCompletedSet>> {
        if ((forArg is CompletedSetsForArg.ForCourse || forArg is CompletedSetsForArg.ForHandbookExercise)
            && page == null && limit == null && updatedSince == null
        ) {
            return refreshAllCompletedSets(forArg)
        }

        return remoteDataSource.loadCompletedSets(forArg, page, limit, updatedSince).fold(
            onSuccess = { trainingDayCourse ->
                if (trainingDayCourse != null) {
                    // The sync moment is recorded only after the days are saved, so a failed save
                    // never marks the data as fresh.
                    courseLocalDataSource.saveDays(trainingDayCourse)
                    invalidateSyncStorageFor(forArg)
                    Result.success(trainingDayCourse.completedSets)
                } else {
                    // A null payload counts as success with no sets, and neither the store nor the
                    // sync moment is touched.
                    Result.success(emptyList())
                }
            },
            onFailure = { Result.failure(it) },
        )
    }

    /**
     * Fetches pages starting at 1, 200 sets per request, until a page comes back short. For 450
     * sets, pages 1 and 2 return 200 each and page 3 returns 50, which stops the loop. For exactly
     * 400 sets, an empty page 3 is needed to stop.
     */
    @Deprecated("")
    suspend fun refreshAllCompletedSets(
        forArg: CompletedSetsForArg,
    ): Result<List<ExerciseCompletedSet>> = coRunCatching {
        val completedSets = mutableListOf<ExerciseCompletedSet>()

        var page = FIRST_PAGE
        while (true) {
            val tDayCourse = remoteDataSource.loadCompletedSets(
                forArg = forArg,
                page = page,
                limit = BOOTSTRAP_PAGE_LIMIT,
                updatedSince = null,
            ).getOrThrow() ?: error(
                "Expected non-null completed sets payload for forArg=$forArg",
            )
            // Each page is saved as soon as it arrives. A failure on a later page leaves the
            // earlier pages stored, but the sync moment is not updated.
            courseLocalDataSource.saveDays(tDayCourse)
            completedSets += tDayCourse.completedSets

            // A short page means the server has nothing more to send.
            if (tDayCourse.completedSets.size < BOOTSTRAP_PAGE_LIMIT) {
                break
            }
            page += 1
        }
        invalidateSyncStorageFor(forArg)
        completedSets
    }

    /**
     * Each variant uses only some of the options. Sorting applies only to ForTrainingDayExercise,
     * and limit and page only to ForHandbookExercise. completedAtFilter applies to the course,
     * training-day and training-day-exercise queries. ForHandbookExerciseInCourse ignores all of
     * them.
     */
    suspend fun getCompletedSets(
        forArg: CompletedSetsForArg,
        sorting: Sorting = Sorting.ASCENDING,
        limit: Int? = null,
        page: Int? = null,
        completedAtFilter: InstantPeriod? = null,
    ): List<ExerciseCompletedSet> {
        return when (forArg) {
            is CompletedSetsForArg.ForTrainingDayExercise -> {
                localDataSource.getCompletedSetsForTrainingExerciseId(
                    dayExerciseId = forArg.trainingDayExerciseId.value,
                    beginDate = completedAtFilter?.begin,
                    endDate = completedAtFilter?.end,
                    sorting = sorting,
                )
            }

            is CompletedSetsForArg.ForHandbookExercise -> {
                localDataSource.getCompletedSetsByHandbookExerciseId(
                    exerciseId = forArg.handbookId,
                    limit = limit,
                    page = page,
                )
            }

            is CompletedSetsForArg.ForHandbookExerciseInCourse -> {
                localDataSource.getCompletedSetsByCourseIdAndHandbookId(
                    courseId = forArg.courseId,
                    handbookId = forArg.handbookId,
                )
            }

            is CompletedSetsForArg.ForCourse -> {
                localDataSource.getCompletedSetsByCourseId(
                    courseId = forArg.courseId,
                    completedAtFilter = completedAtFilter,
                )
            }

            is CompletedSetsForArg.ForTrainingDay -> {
                localDataSource.getCompletedSetsForTrainingDayId(
                    courseId = forArg.courseId,
                    trainingDayId = forArg.trainingDayId,
                    beginDate = completedAtFilter?.begin,
                    endDate = completedAtFilter?.end,
                )
            }
        }.filterNotNull()
    }

    suspend fun getCompletedSetByUuid(uuid: Uuid): ExerciseCompletedSet? {
        return localDataSource.getCompletedSetByUuid(uuid)
    }

    /**
     * Removes locally, by id, every set the server reports deleted for the day since deletedSince.
     * A remote failure passes through and nothing is deleted.
     */
    suspend fun fetchAndRemoveDeletedCompletedSets(
        courseId: Long,
        trainingDayId: Long,
        deletedSince: Instant?,
    ): Result<Unit> {
        return remoteDataSource.loadDeletedCompletedSetsForTrainingDay(
            courseId,
            trainingDayId,
            deletedSince,
        )
            .mapCoCatching {
                localDataSource.deleteCompletedSetByIds(it.map { entity -> entity.id })
            }
    }

    /**
     * Returns the remote result unchanged. Local deletion happens only on success with a non-null
     * payload, and any error from that deletion is not captured in the returned Result.
     */
    suspend fun syncDeletedCompletedSetsForCourse(courseId: Long, deletedSince: Instant?): Result<TrainingDayCourse> {
        return remoteDataSource.loadDeletedCompletedSetsForCourse(courseId, deletedSince).also { remoteResult ->
            remoteResult.getOrNull().also { trainingDayCourse ->
                if (trainingDayCourse != null) {
                    localDataSource.deleteCompletedSetByIds(trainingDayCourse.completedSets.map { it.id })
                }
            }
        }
    }

    suspend fun createCompletedSet(completedSet: ExerciseCompletedSet) {
        // No earlier version exists, so oldSet is null. The pending entry is written before the
        // set so the sync worker will pick up the new row.
        pendingCompletedSetsRepository.putPendingCompletedSet(
            set = completedSet,
            oldSet = null,
            action = PendingSetAction.PENDING_CREATE,
        )

        localDataSource.upsertCompletedSets(listOf(completedSet))
    }

    suspend fun updateCompletedSet(updatedSet: ExerciseCompletedSet) {
        // This is read before the upsert, so it holds the previous version that is passed on as
        // oldSet.
        val existingSet = getCompletedSetByUuid(updatedSet.completedSetUuid)

        // A set the server has never received stays a pending create, so the server gets one
        // create with the latest values.
        val action = if (updatedSet.isLocal) {
            PendingSetAction.PENDING_CREATE
        } else {
            PendingSetAction.PENDING_CHANGE
        }
        pendingCompletedSetsRepository.putPendingCompletedSet(
            set = updatedSet,
            oldSet = existingSet,
            action = action,
        )
        localDataSource.upsertCompletedSets(listOf(updatedSet))
    }

    suspend fun deleteCompletedSet(updatedSet: ExerciseCompletedSet) {
        // A set the server knows about needs a pending delete, which keeps its last stored
        // snapshot, before the local row goes away.
        if (!updatedSet.isLocal) {
            val existingSet = getCompletedSetByUuid(updatedSet.completedSetUuid)
            pendingCompletedSetsRepository.putPendingCompletedSet(
                set = updatedSet,
                oldSet = existingSet,
                action = PendingSetAction.PENDING_DELETE,
            )
            localDataSource.deleteCompletedSet(updatedSet.completedSetUuid)
        } else {
            // Immediately delete local set and pending draft
            localDataSource.deleteCompletedSet(updatedSet.completedSetUuid)
            // A local-only set was never uploaded, so dropping its pending draft leaves nothing to
            // send.
            pendingCompletedSetsRepository.removePendingSet(updatedSet.completedSetUuid)
        }
    }

    suspend fun updateCompletedSetOnServer(set: ExerciseCompletedSet): Result<Unit> {
        // On success the patched set is stored and its pending entry cleared, so the worker does
        // not send it again.
        val patchResult = remoteDataSource.patchCompletedSet(set)
        if (patchResult.isSuccess) {
            saveCompletedSets(listOf(set))
            pendingCompletedSetsRepository.removePendingSet(set.completedSetUuid)
        }
        // A 404 becomes a success after local cleanup. Any other error stays a failure with the
        // pending entry kept for a later retry.
        return patchResult.recoverCoCatching { e ->
            if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                // A 404 means the set is gone remotely, so remove it locally as well
                handleNotFoundCompletedSet(set)
            } else {
                throw e
            }
        }
    }

    private suspend fun handleNotFoundCompletedSet(set: ExerciseCompletedSet) {
        localDataSource.deleteCompletedSet(set.completedSetUuid)
        pendingCompletedSetsRepository.removePendingSet(set.completedSetUuid)
    }

    /**
     * On success the returned days are saved and the pending entries for exactly the uploaded
     * uuids are removed. On failure the pending entries stay.
     */
    suspend fun uploadCompletedSets(updatedSets: List<ExerciseCompletedSet>): Result<TrainingDayCourse> {
        return remoteDataSource.createExerciseCompletedSets(
            sets = updatedSets,
        ).onSuccess { trainingDayCourse ->
            courseLocalDataSource.saveDays(trainingDayCourse)
            pendingCompletedSetsRepository.removePendingSets(updatedSets.map { it.completedSetUuid })
        }
    }

    suspend fun saveCompletedSets(updatedSets: List<ExerciseCompletedSet>) {
        localDataSource.upsertCompletedSets(updatedSets)
    }

    suspend fun getCompletedSetsForWorkout(workoutGuid: Uuid): List<ExerciseCompletedSet> {
        return localDataSource.getCompletedSetsByWorkoutUuid(workoutGuid).filterNotNull()
    }

    /**
     * Today means from midnight in the device's default zone onward, with no end. A set completed
     * at 00:05 local time is included, while one from 23:59 yesterday is not.
     */
    suspend fun getTodayCompletedSets(dayExercise: TrainingDayExercise): List<ExerciseCompletedSet> {
        return getCompletedSets(
            forArg = CompletedSetsForArg.ForTrainingDayExercise(
                trainingDayExerciseId = dayExercise.id,
            ),
            completedAtFilter = InstantPeriod(
                begin = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant(),
                end = Instant.MAX,
            ),
        )
    }

    /**
     * Blocks the calling thread until the local query finishes.
     */
    fun getTodayCompletedSetsBlocking(dayExercise: TrainingDayExercise): List<ExerciseCompletedSet> {
        return runBlocking { getTodayCompletedSets(dayExercise) }
    }

    /**
     * Suspends until the launcher's launch-and-wait call returns.
     */
    suspend fun syncPendingCompletedSets() {
        syncWorkerLauncher.launchAndWait()
    }

    /**
     * Only handbook-exercise paging has a source. Every other variant, ForCourse included, throws
     * IllegalStateException via error.
     */
    private fun createPagingSource(arg: CompletedSetsForArg): PagingSource<Int, ExerciseCompletedSet> {
        return when (arg) {
            is CompletedSetsForArg.ForHandbookExercise ->
                localPagingDataSource.observeCompletedSetsByHandbookIdPaging(handbookId = arg.handbookId)

            is CompletedSetsForArg.ForCourse -> {
                error("Not supported type $arg")
            }

            else -> {
                error("Not supported type $arg")
            }
        }
    }

    suspend fun getLatestDraftCompletedSetId(): Long? {
        return localDataSource.getLatestDraftCompletedSetId()
    }

    /**
     * Only handbook-based variants record a sync moment. The in-course variant is keyed by its
     * handbook id, not by its course.
     */
    private fun invalidateSyncStorageFor(arg: CompletedSetsForArg) {
        when (arg) {
            is CompletedSetsForArg.ForHandbookExercise -> {
                syncStorage.updateLastSyncMoment(handbookExerciseId = arg.handbookId)
            }

            is CompletedSetsForArg.ForHandbookExerciseInCourse -> {
                syncStorage.updateLastSyncMoment(handbookExerciseId = arg.handbookId)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Returns the sets of the timer's training day that were completed between the timer's start
     * and end instants.
     */
    suspend fun getCompletedSetsForFinishedTimer(
        data: WorkoutSessionTimerData,
    ): List<ExerciseCompletedSet> {
        return getCompletedSets(
            forArg = CompletedSetsForArg.ForTrainingDay(
                courseId = data.courseId, trainingDayId = data.trainingDayId,
            ),
            completedAtFilter = InstantPeriod(
                begin = data.startedAt,
                end = data.endedAt,
            ),
        )
    }

    companion object {
        /**
         * Rows per page for the Pager, both for the first load and for later pages.
         */
        private const val PAGE_SIZE = 100
        private const val FIRST_PAGE = 1
        /**
         * Sets requested per call in the full refresh. A page smaller than this ends the loop.
         */
        private const val BOOTSTRAP_PAGE_LIMIT = 200
    }
}
