/*
 * Stores, for each training-day exercise id, which handbook exercise the user switched to. The
 * value is kept in storage that is cleared on logout, under a long key "active_exercise_" plus
 * that id. Reads return null when nothing was chosen, and observers get a StateFlow that starts at
 * null. As a MigrateStorage, it copies entries from the post-exercise data source into the same
 * keys in one batch. Its lookups resolve the active handbook exercise and fall back to an initial
 * id.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.data.repository.training.SwitchedPostExerciseStorageDataSource
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.MigrateStorage
import fitness.online.app.util.storage.longPref
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

class ActiveTrainingDayExerciseStorage(
    private val clearOnLogoutStorage: ClearOnLogoutStorage,
    private val handbookRepository: HandbookRepository,
    private val postExerciseStorageDataSource: SwitchedPostExerciseStorageDataSource,
) : MigrateStorage {
    fun setActiveExercise(exerciseId: TrainingDayExerciseId, newActiveExerciseId: Long) {
        clearOnLogoutStorage.setValue(
            activeExerciseKey(exerciseId),
            newActiveExerciseId
        )
    }

    fun getActiveExerciseId(exerciseId: TrainingDayExerciseId): Long? {
        return clearOnLogoutStorage.getValueOrNull(activeExerciseKey(exerciseId))
    }

    fun observeActiveExercise(exerciseId: TrainingDayExerciseId): StateFlow<Long?> {
        val key = activeExerciseKey(exerciseId)
        return clearOnLogoutStorage.observeKey(key, null)
    }

    override val isMigrationCritical: Boolean
        get() = false

    /**
     * Each (oldKey, exerciseId) pair is written again under the current key format. Any exception
     * is returned as a failed Result instead of being thrown.
     */
    override suspend fun migrate(): Result<Unit> {
        return runCatching {
            clearOnLogoutStorage.setValuesBatch(
                postExerciseStorageDataSource.getAll().map { (oldKey, exerciseId) ->
                    activeExerciseKey(oldKey) to exerciseId
                }.toMap()
            )
        }
    }

    suspend fun getActiveHandbookExercise(
        dayExerciseId: TrainingDayExerciseId?,
        initialDayExerciseId: Long
    ): HandbookExercise? {
        // Without a slot id there is no stored choice to read, so the initial id is used directly.
        val exerciseId = if (dayExerciseId != null) {
            getActiveExerciseId(dayExerciseId) ?: initialDayExerciseId
        } else {
            initialDayExerciseId
        }
        return handbookRepository.getExercise(exerciseId)
    }

    override val migrationPriority: Int
        get() = Int.MAX_VALUE

    private fun activeExerciseKey(exerciseId: TrainingDayExerciseId): KeyValueStorage.Key.LongKey =
        longPref("active_exercise_$exerciseId")

    /**
     * Blocks the calling thread with runBlocking until the repository returns; unlike the suspend
     * variant, this one needs a non-null slot id.
     */
    @Deprecated("")
    @JvmName("getActiveHandbookExerciseBlocking")
    fun getActiveHandbookExerciseBlocking(
        dayExerciseId: TrainingDayExerciseId,
        initialHandbookExerciseId: Long
    ): HandbookExercise? = runBlocking {
        val exerciseId = getActiveExerciseId(dayExerciseId) ?: initialHandbookExerciseId
        handbookRepository.getExercise(exerciseId)
    }
}
