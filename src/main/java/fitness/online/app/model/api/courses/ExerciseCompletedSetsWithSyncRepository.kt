package fitness.online.app.model.api.courses

import fitness.online.app.core.extensions.mapToUnit

/**
 * Refreshes the completed sets of a handbook exercise against the sync moment kept for it in
 * [ExerciseCompletedSetSyncStorage].
 */
class ExerciseCompletedSetsWithSyncRepository(
    private val completedSetsRepository: ExerciseCompletedSetsRepository,
    private val syncStorage: ExerciseCompletedSetSyncStorage,
) {

    /**
     * Loads only the sets changed since the exercise's last sync; an exercise never synced gets
     * its full history. A successful refresh records a new sync moment.
     */
    suspend fun refreshLatestCompletedSetsIfNeeded(handbookExerciseId: Long): Result<Unit> {
        val lastSyncMoment = syncStorage.getHandbookExerciseLastSyncMoment(handbookExerciseId)
        return completedSetsRepository.refreshCompletedSets(
            forArg = CompletedSetsForArg.ForHandbookExercise(handbookId = handbookExerciseId),
            updatedSince = lastSyncMoment,
        ).mapToUnit()
    }
}
