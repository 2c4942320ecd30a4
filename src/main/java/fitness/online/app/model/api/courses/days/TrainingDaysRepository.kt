/*
 * Keeps a course's training days aligned between a remote data source and local storage. Write
 * operations call the remote side first, then store what it returns, or a locally derived result,
 * through the day and day-course local sources; plain reads and flows come from local storage
 * only. Edits that start from the legacy edit DTO pass through a private helper that builds a
 * domain day with its live exercises. Course-wide and single-day progress syncs share one internal
 * routine, configured by lambdas, that runs only when a last-sync instant is stored and moves that
 * instant forward only after every step succeeds. Many suspend methods return a Result through
 * coRunCatching, while several others let exceptions reach the caller.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.NoTrainingDayFoundException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.data.local.CourseSyncStorage
import fitness.online.app.data.local.TrainingDaysSyncStorage
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.database.api.TrainingDayCourseLocalDataSource
import fitness.online.app.database.api.TrainingDaysLocalDataSource
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseStorage
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDtoMapper
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import java.time.Instant

/**
 * Holds no mutable state of its own: every field is a read-only reference, and all persistence
 * goes through the injected sources and sync storages. Within each method, the order of remote and
 * local calls is therefore what keeps the two sides consistent.
 */
class TrainingDaysRepository(
    private val remoteDataSource: TrainingDayRemoteDataSource,
    private val localDataSource: TrainingDaysLocalDataSource,
    private val trainingDayCourseLocalDataSource: TrainingDayCourseLocalDataSource,
    private val completedSetsRepository: ExerciseCompletedSetsRepository,
    internal val dayExercisesRepository: TrainingDayExercisesRepository,
    private val activeTrainingDayExerciseStorage: ActiveTrainingDayExerciseStorage,
    private val trainingCourseRepository: TrainingCoursesRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val courseSyncStorage: CourseSyncStorage,
    private val trainingDaysSyncStorage: TrainingDaysSyncStorage,
) {
    /**
     * Created here rather than injected, and used only by getTrainingDayWithExercises to turn the
     * DTO's exercises into domain exercises.
     */
    private val dayExerciseDtoMapper = DayExerciseDtoMapper()

    /**
     * sortedList gives the desired order of the course's days. Any day stored locally for the
     * course whose id is missing from the list is treated as deleted, and positions are assigned
     * from 1 by list index.
     */
    suspend fun changeCourseTrainingDaysList(
        courseId: Long,
        sortedList: List<TrainingDay>,
    ) {
        val sortedUids = sortedList.map { it.id }
        val initialTrainingDaysList = localDataSource.getTrainingDaysByCourseId(courseId)
        // These are stored days whose id does not appear in sortedList; their ids are sent to the
        // server as dropped and then removed locally.
        val deletedTrainingDays = initialTrainingDaysList
            .filterNot { it.id in sortedUids }
        val droppedDaysUids = deletedTrainingDays
            .map { it.id }
        // The kept days are the stored objects rather than the copies in sortedList, so only their
        // position changes. A day that is in sortedList but not stored locally gets no local row
        // here.
        val trainingDays = initialTrainingDaysList
            .minus(deletedTrainingDays.toSet())

        // For example, sortedList [C, A, B] gives C position 1, A position 2 and B position 3.
        val positionedDays = sortedList.mapIndexed { index, day ->
            day.copy(position = index + 1)
        }
        val uidPositionMap = positionedDays.associate { it.id to it.position }
        // A kept day's id is in sortedUids by construction, and the map keys come from the same
        // list, so the lookup finds the position that day was given.
        val trainingDaysWithUpdatedPositions = trainingDays
            .map { day ->
                val newDayPosition = requireNotNull(uidPositionMap[day.id]) {
                    "No position for training day (${day.id})"
                }
                day.copy(position = newDayPosition)
            }

        // The remote call runs first, so if it throws, nothing is deleted or saved locally and the
        // stored order stays as it was.
        remoteDataSource.changeCourseTrainingDaysList(courseId, sortedUids, droppedDaysUids)
        localDataSource.deleteTrainingDaysByIds(droppedDaysUids)
        localDataSource.saveTrainingDays(trainingDaysWithUpdatedPositions)
    }

    /**
     * Builds the day from the DTO, then asks the server to create a new day that has the same
     * title and exercises. The copy's id therefore comes from the server response, and the day is
     * read back from local storage after it is saved.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun copyTrainingDay(
        courseId: Long,
        legacyEditTrainingDayDto: EditTrainingDayDto,
    ): Result<TrainingDayWithExercises> = coRunCatching {
        val dayWithExercises = getTrainingDayWithExercises(courseId, legacyEditTrainingDayDto).getOrThrow()
        val createdDayWithCourse = remoteDataSource.createTrainingDay(
            courseId = courseId,
            trainingDayTitle = dayWithExercises.day.title.orEmpty(),
            exercises = dayWithExercises.exercises
        )
        // reconcileExercises is false, as on the other paths that start from the legacy DTO.
        trainingDayCourseLocalDataSource.saveDays(
            createdDayWithCourse,
            reconcileExercises = false
        )
        val createdDayId = createdDayWithCourse.trainingDay?.id
            ?: error("Error copying day for courseId=$courseId")
        // The returned day is the stored row, so it reflects whatever saveDays wrote. Its
        // exercises come from the server response, or are empty when the response has none.
        val copiedDay = localDataSource.getById(createdDayId)
            ?: throw NoTrainingDayFoundException("Error getting copied day by id=$createdDayId")

        TrainingDayWithExercises(
            day = copiedDay,
            exercises = createdDayWithCourse.exercises.orEmpty()
        )
    }

    /**
     * Takes a ready domain day instead of a DTO. It saves with saveDays' default
     * reconcileExercises, unlike the DTO-based create and copy paths, which pass false.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun createDraftDay(
        courseId: Long,
        dayWithExercises: TrainingDayWithExercises,
    ): Result<TrainingDay> = coRunCatching {
        val dayWithCourse = remoteDataSource.createTrainingDay(
            courseId = courseId,
            trainingDayTitle = dayWithExercises.day.title.orEmpty(),
            exercises = dayWithExercises.exercises,
        )
        trainingDayCourseLocalDataSource.saveDays(dayWithCourse)
        // A response without a day makes requireNotNull throw, which ends the block inside
        // coRunCatching.
        val draftDayId = requireNotNull(dayWithCourse.trainingDay?.id) {
            "Error creating draft day for courseId=$courseId"
        }
        localDataSource.getById(draftDayId)
            ?: throw NoTrainingDayFoundException("Error getting created day by id=$draftDayId")
    }

    /**
     * Only the title and exercises reach the server, so even when the DTO names a stored day, a
     * new day is created and its server id is the one read back.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun createNewTrainingDay(
        courseId: Long,
        legacyEditTrainingDayDto: EditTrainingDayDto,
    ): Result<TrainingDayWithExercises> = coRunCatching {
        val dayWithExercises = getTrainingDayWithExercises(courseId, legacyEditTrainingDayDto).getOrThrow()
        val trainingDayCourse = remoteDataSource.createTrainingDay(
            courseId = courseId,
            trainingDayTitle = dayWithExercises.day.title.orEmpty(),
            exercises = dayWithExercises.exercises
        )
        trainingDayCourseLocalDataSource.saveDays(
            day = trainingDayCourse,
            reconcileExercises = false
        )
        val savedDayId = trainingDayCourse.trainingDay?.id
            ?: error("Error updating day for courseId=$courseId")
        val savedDay = localDataSource.getById(savedDayId)
            ?: throw NoTrainingDayFoundException("Error getting updated day by id=$savedDayId")

        TrainingDayWithExercises(savedDay, trainingDayCourse.exercises.orEmpty())
    }

    /**
     * The local row is removed only after the remote delete returns without throwing.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun deleteTrainingDay(
        courseId: Long,
        dayId: Long,
    ): Result<Unit> {
        return coRunCatching {
            remoteDataSource.deleteTrainingDay(
                courseId = courseId,
                trainingDayId = dayId,
            )
            localDataSource.deleteDayById(dayId)
        }
    }

    /**
     * Unlike getDeletedTrainingDays, this method applies the result to storage and throws instead
     * of returning a Result. It deletes the reported days by id and saves the exercises in the
     * response.
     */
    suspend fun fetchAndRemoveDeletedTrainingDays(
        courseId: Long,
        deletedSince: Instant?,
    ) {
        remoteDataSource.getDeletedCourseTrainingDays(
            id = courseId,
            deletedSince = deletedSince
        ).also {
            localDataSource.deleteTrainingDaysByIds(it.trainingDays.map { day -> day.id })
            dayExercisesRepository.saveExercises(it.exercises)
        }
    }

    suspend fun getAllTrainingDays(): List<TrainingDay> =
        localDataSource.getAll()

    /**
     * Runs the same remote query as fetchAndRemoveDeletedTrainingDays but leaves local storage
     * untouched.
     */
    suspend fun getDeletedTrainingDays(
        courseId: Long,
        deletedSince: Instant?,
    ): Result<TrainingDayCourse> = coRunCatching {
        remoteDataSource.getDeletedCourseTrainingDays(
            id = courseId,
            deletedSince = deletedSince
        )
    }

    /**
     * Which day counts as next is decided entirely by the local source.
     */
    suspend fun getNextTrainingDayInCourse(
        courseId: Long,
        previousDay: TrainingDay
    ): TrainingDay? = localDataSource
        .getNextTrainingDayInCourse(
            courseId = courseId,
            previousDay = previousDay
        )

    suspend fun getTrainingDayById(id: Long): TrainingDay? = localDataSource.getById(id)

    suspend fun getTrainingDaysByCourse(courseId: Long): List<TrainingDay> =
        localDataSource.getTrainingDaysByCourseId(courseId)

    /**
     * Blocks the calling thread until the local query finishes, for callers that cannot suspend.
     */
    fun getTrainingDaysByCourseBlocking(courseId: Long): List<TrainingDay> =
        runBlocking { getTrainingDaysByCourse(courseId) }

    /**
     * The day as edited in the legacy DTO: the stored day (or a draft when the DTO has no stored
     * id) with the DTO's title, and the DTO's exercises that are not marked deleted.
     */
    private suspend fun getTrainingDayWithExercises(
        courseId: Long,
        legacyEditTrainingDayDto: EditTrainingDayDto,
    ): Result<TrainingDayWithExercises> = coRunCatching {
        // If the DTO has no id, or its id is not stored locally, a draft is created for the
        // course. Either way the DTO's title overrides the day's title.
        val storedDay = legacyEditTrainingDayDto.id?.let { localDataSource.getById(it) }
        val day = (storedDay ?: TrainingDay.createDraft(courseId, legacyEditTrainingDayDto.title))
            .copy(title = legacyEditTrainingDayDto.title)
        TrainingDayWithExercises(
            day = day,
            exercises = legacyEditTrainingDayDto.exercises
                .filterNot { it.isDeleted() }
                .map(dayExerciseDtoMapper::toDomain)
        )
    }

    /**
     * Returns false when there is no active user, as well as when the user is not a client.
     */
    fun hasActiveUserFlag() =
        activeUserRepository.activeUserCore?.isClient == true

    /**
     * The steps run in a fixed order: fetch and apply deleted days and exercises, sync deleted
     * completed sets, refresh updated completed sets, then record the new sync time. Each step
     * receives the same lastSyncTime.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun syncProgressDataInternal(
        courseId: Long,
        getLastSyncTime: () -> Instant?,
        setLastSyncTimeNow: () -> Unit,
        fetchDeletedExercises: suspend (Instant?) -> Result<TrainingDayCourse>,
        syncDeletedCompletedSets: suspend (Instant?) -> Unit,
        refreshCompletedSets: suspend (Instant?) -> Unit,
    ): Result<Unit> = coRunCatching {
        // When no sync time is stored, the call succeeds without any network request, so these
        // delta syncs only take effect once some sync time has been recorded.
        val lastSyncTime = getLastSyncTime() ?: return@coRunCatching
        // getOrThrow turns a failed fetch into an exception, which skips every later step.
        fetchDeletedExercises(lastSyncTime).getOrThrow().also {
            localDataSource.deleteTrainingDaysByIds(it.trainingDays.map { day -> day.id })
            // The returned exercises come with their deleted status and are saved as such.
            dayExercisesRepository.saveExercises(it.exercises)
        }

        // Deleted completed sets are applied before updated ones are refreshed, and both steps use
        // the same starting instant.
        syncDeletedCompletedSets(lastSyncTime)
        refreshCompletedSets(lastSyncTime)
        // Written only after all earlier steps succeed. After a failure the old instant stays in
        // place, so the next sync covers the same period again.
        setLastSyncTimeNow()
    }

    @Suppress("TooGenericExceptionCaught")
    @Deprecated(
        "Should not be used from common training screens.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Uses the course-level key in courseSyncStorage and course-wide calls for deleted exercises
     * and completed sets.
     */
    suspend fun syncCourseProgressData(
        courseId: Long,
    ): Result<Unit> = syncProgressDataInternal(
        courseId = courseId,
        getLastSyncTime = {
            courseSyncStorage.getLastCourseDeltaSyncTime(courseId = courseId)
        },
        setLastSyncTimeNow = {
            courseSyncStorage.setLastCourseDeltaSyncTime(courseId, Instant.now())
        },
        fetchDeletedExercises = { lastDeletedItemsSyncTime ->
            remoteDataSource
                .getDeletedExercisesForCourse(
                    courseId = courseId,
                    deletedSince = lastDeletedItemsSyncTime
                )
        },
        syncDeletedCompletedSets = { lastCompletedSetsSyncTime ->
            completedSetsRepository.syncDeletedCompletedSetsForCourse(
                courseId,
                deletedSince = lastCompletedSetsSyncTime
            ).getOrThrow()
        },
        refreshCompletedSets = { lastCompletedSetsSyncTime ->
            completedSetsRepository.refreshCompletedSets(
                forArg = CompletedSetsForArg.ForCourse(
                    courseId = courseId
                ),
                updatedSince = lastCompletedSetsSyncTime,
            ).getOrThrow()
        },
    )

    @Suppress("TooGenericExceptionCaught")
    @Deprecated(
        "Should not be used from common training screens.",
        level = DeprecationLevel.WARNING
    )
    /**
     * The new time is written only under the course and day pair in trainingDaysSyncStorage, so
     * the course-level delta time is left unchanged.
     */
    suspend fun syncTrainingDayProgressData(
        courseId: Long,
        trainingDayId: Long
    ): Result<Unit> = syncProgressDataInternal(
        courseId = courseId,
        getLastSyncTime = {
            // Falls back to the course sync time, then to the last training days sync time
            trainingDaysSyncStorage.getLastTrainingDayDeltaSyncTime(
                courseId = courseId,
                dayId = trainingDayId,
            ) ?: courseSyncStorage.getLastCourseDeltaSyncTime(
                courseId = courseId,
            ) ?: courseSyncStorage.getLastTrainingDaysSyncTimeOrNull(
                courseId = courseId
            )
        },
        setLastSyncTimeNow = {
            trainingDaysSyncStorage.setLastTrainingDayDeltaSyncTime(
                courseId = courseId,
                dayId = trainingDayId,
                newSyncInstant = Instant.now()
            )
        },
        fetchDeletedExercises = { lastDeletedItemsSyncTime ->
            remoteDataSource
                .getDeletedDayExercises(
                    courseId = courseId,
                    trainingDayId = trainingDayId,
                    deletedSince = lastDeletedItemsSyncTime
                )
        },
        syncDeletedCompletedSets = { lastCompletedSetsSyncTime ->
            completedSetsRepository.fetchAndRemoveDeletedCompletedSets(
                courseId = courseId,
                trainingDayId = trainingDayId,
                deletedSince = lastCompletedSetsSyncTime,
            ).getOrThrow()
        },
        refreshCompletedSets = { lastCompletedSetsSyncTime ->
            completedSetsRepository.refreshCompletedSets(
                forArg = CompletedSetsForArg.ForTrainingDay(
                    courseId = courseId,
                    trainingDayId = trainingDayId
                ),
                updatedSince = lastCompletedSetsSyncTime,
            ).getOrThrow()
        },
    )

    /**
     * Emits from local storage only, so it changes when a sync or save writes the day.
     */
    fun observeTrainingDay(trainingDayId: Long): Flow<TrainingDay?> =
        localDataSource.observeByTrainingDayId(trainingDayId)

    fun observeTrainingDaysForCourse(courseId: Long): Flow<List<TrainingDay>> =
        localDataSource.observeByCourseId(courseId)

    /**
     * A null updatedSince requests the full list, and only then is reconcileExercises true; a
     * delta response is saved without reconciling. The server's latestUpdatedAt is stored only
     * when the response includes one. mapCoCatching runs this block on the remote result, so a
     * failed local save also ends up in the returned Result.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun refreshCourseTrainingDays(
        courseId: Long,
        updatedSince: String?,
    ): Result<TrainingDayCourse> {
        return remoteDataSource.getCourseTrainingDays(
            id = courseId,
            updatedSince = updatedSince,
        ).mapCoCatching {
            trainingDayCourseLocalDataSource.saveDays(
                day = it.trainingDayCourse,
                reconcileExercises = updatedSince == null
            )
            it.latestUpdatedAt?.let { latestUpdatedAt ->
                courseSyncStorage.updateLastTrainingDaysServerUpdatedAt(courseId, latestUpdatedAt)
            }

            it.trainingDayCourse
        }
    }

    /**
     * Remaining days are renumbered from 1 in the order the local source returns them. For
     * example, stored [A, B, C] with B removed gives A position 1 and C position 2. The ids passed
     * in go to the server and to the local delete as given, even ids with no stored day.
     */
    suspend fun removeTrainingDaysByCourseId(
        courseId: Long,
        trainingDayIdsToRemove: List<Long>
    ) {
        val initialTrainingDaysList = localDataSource.getTrainingDaysByCourseId(courseId)

        val trainingDaysIdsForRemoving = initialTrainingDaysList
            .filter { it.id in trainingDayIdsToRemove }

        val trainingDays = initialTrainingDaysList
            .minus(trainingDaysIdsForRemoving.toSet())
            .mapIndexed { index, day -> day.copy(position = index + 1) }

        val trainingDaysIdsList = trainingDays.map { it.id }

        // The server call comes first; if it throws, local storage is left unchanged.
        remoteDataSource.changeCourseTrainingDaysList(
            courseId = courseId,
            sortedTrainingDayIds = trainingDaysIdsList,
            trainingDayIdsToRemove = trainingDayIdsToRemove
        )

        localDataSource.deleteTrainingDaysByIds(trainingDayIdsToRemove)
        localDataSource.saveTrainingDays(trainingDays)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun resetTrainingDayProgress(courseId: Long, trainingDayId: Long) {
        // Saves the course data the server returns after the reset, without reconciling exercises;
        // any exception reaches the caller.
        val newCourseData = remoteDataSource.resetTrainingDayProgress(
            courseId = courseId,
            trainingDayId = trainingDayId
        )
        trainingDayCourseLocalDataSource.saveDays(
            day = newCourseData,
            reconcileExercises = false
        )
    }

    suspend fun saveTrainingDay(trainingDay: TrainingDay) {
        localDataSource.saveTrainingDay(trainingDay)
    }

    suspend fun saveTrainingDays(trainingDays: List<TrainingDay>) {
        localDataSource.saveTrainingDays(trainingDays)
    }

    /**
     * The server skip happens first. The skipped day is then only read locally to find the next
     * day, which is saved unlocked. If there is no next day, for example after the last day, the
     * exception comes after the server skip has already been done.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun skipTrainingDay(courseId: Long, dayId: Long): TrainingDay {
        remoteDataSource.skipTrainingDay(courseId, dayId)
        val currentTrainingDayToSkip = getTrainingDayById(dayId)
            ?: throw NoTrainingDayFoundException("expected to find a day to skip by id: $dayId")
        val trainingDayForUnlock = getNextTrainingDayInCourse(
            courseId,
            currentTrainingDayToSkip
        ) ?: throw NoTrainingDayFoundException("expected to find a next day to unlock by skip day $dayId")

        saveTrainingDay(trainingDayForUnlock.copy(isLocked = false))

        // The value returned is the next day as it was read from storage; the saved copy is the
        // one with isLocked set to false.
        return trainingDayForUnlock
    }

    /**
     * Changes local storage only; nothing is sent to the server.
     */
    suspend fun updateDayCompletedPercentsById(
        dayId: Long,
        completePercent: Int
    ) {
        localDataSource.updateDayCompletedPercentsById(dayId, completePercent)
    }

    /**
     * Exercises present in initialExercises but missing from the given exercises are sent as
     * deleted. Ids below zero are left out of the kept set. For example, initial ids {5, 6, 7} and
     * given ids {5, -1} keep {5} and delete the exercises with ids 6 and 7.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun updateDayContent(
        courseId: Long,
        dayWithExercises: TrainingDayWithExercises,
        initialExercises: List<TrainingDayExercise>,
    ): Result<TrainingDay> = coRunCatching {
        val givenExercisesIds = dayWithExercises.exercises
            .mapNotNull { it.id.takeIf { it.value >= 0L } }
            .toSet()
        val deletedExercises = initialExercises
            .filterNot { it.id in givenExercisesIds }
        val trainingDayCourse = remoteDataSource.updateTrainingDay(
            courseId = courseId,
            trainingDay = dayWithExercises.day,
            exercises = dayWithExercises.exercises,
            deletedExercises = deletedExercises
        ).getOrThrow()
        // Saves with saveDays' default reconcileExercises, as createDraftDay does.
        trainingDayCourseLocalDataSource.saveDays(trainingDayCourse)
        val updatedDayId = requireNotNull(trainingDayCourse.trainingDay?.id) {
            "Error updating day for courseId=$courseId, dayId=${dayWithExercises.day.id}"
        }

        localDataSource.getById(updatedDayId)
            ?: throw NoTrainingDayFoundException("Error getting updated day by id=$updatedDayId")
    }

    /**
     * The day that is sent comes from the DTO through the helper; trainingDayId appears only in
     * the error message. deletedExercises is empty, so exercises flagged deleted in the DTO are
     * filtered out but never sent as deletions.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun updateTrainingDay(
        courseId: Long,
        trainingDayId: Long,
        legacyEditTrainingDayDto: EditTrainingDayDto
    ): Result<TrainingDayWithExercises> = coRunCatching {
        val dayWithExercises = getTrainingDayWithExercises(courseId, legacyEditTrainingDayDto).getOrThrow()
        val trainingDayCourse = remoteDataSource.updateTrainingDay(
            courseId = courseId,
            trainingDay = dayWithExercises.day,
            exercises = dayWithExercises.exercises,
            deletedExercises = emptyList()
        ).getOrThrow()
        trainingDayCourseLocalDataSource.saveDays(
            day = trainingDayCourse,
            reconcileExercises = false
        )
        val savedDayId = trainingDayCourse.trainingDay?.id
            ?: error("Error updating day for courseId=$courseId, dayId=$trainingDayId")
        val savedDay = localDataSource.getById(savedDayId)
            ?: throw NoTrainingDayFoundException("Error getting updated day by id=$savedDayId")

        TrainingDayWithExercises(savedDay, trainingDayCourse.exercises.orEmpty())
    }

    // Carries the active exercise mark over to the saved exercise with the same position and handbook exercise
    fun updateActiveExercises(
        newExercises: List<DayExerciseDto>,
        oldExercises: List<TrainingDayExercise>,
    ) {
        // New exercises that are flagged deleted or have no idLong are skipped.
        newExercises.forEach { newExercise ->
            if (!newExercise.isDeleted()) {
                val exerciseId = newExercise.idLong ?: return@forEach
                // An old exercise matches only when both its position and its handbook exercise id
                // are equal; the first match wins, and without a match the exercise is skipped.
                val oldEx = oldExercises.firstOrNull {
                    it.position == newExercise.position &&
                            newExercise.post_exercise_id == it.originalHandbookExerciseId
                } ?: return@forEach
                // The value stored under the new exercise's id is written under the matched old
                // exercise's id. For example, new id 42 matching old id 10, with 42 mapped to 99,
                // stores 99 for 10. Without a stored value, nothing changes.
                val activeTrainingDayExerciseId =
                    activeTrainingDayExerciseStorage.getActiveExerciseId(exerciseId)
                        ?: return@forEach
                activeTrainingDayExerciseStorage.setActiveExercise(
                    exerciseId = oldEx.id,
                    newActiveExerciseId = activeTrainingDayExerciseId
                )
            }
        }
    }
}
