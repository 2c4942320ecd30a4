/*
 * Runs a one-time cleanup that depends on a version number kept in persistent storage. If the
 * recorded version is below 1, it clears the course and training-day sync state, then records
 * version 1. After that, later runs do nothing.
 */
package fitness.online.app.data.local

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.storage.MigrateStorage
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.intPref

class TrainingSyncStateMigration(
    private val persistentStorage: PersistentBetweenSessionsStorage,
    private val courseSyncStorage: CourseSyncStorage,
    private val trainingDaysSyncStorage: TrainingDaysSyncStorage
) : MigrateStorage {

    private val keyMigrationVersion = intPref(TRAINING_SYNC_MIGRATION_VERSION_KEY)
    override val migrationPriority = 2
    override val isMigrationCritical = true

    override suspend fun migrate(): Result<Unit> = coRunCatching {
        // A missing key reads as 0, so storage with no recorded version is also migrated.
        val currentVersion = persistentStorage.getValueOrDefault(keyMigrationVersion, DEFAULT_MIGRATION_VERSION)
        if (currentVersion < CURRENT_MIGRATION_VERSION) {
            courseSyncStorage.clearTrainingDaysSyncKeys()
            trainingDaysSyncStorage.clearDaySyncTimes()
            // This is written last, so if a clear throws, the version stays old and the clears run
            // again on the next migration.
            persistentStorage.setValue(keyMigrationVersion, CURRENT_MIGRATION_VERSION)
        }
    }

    companion object {
        private const val DEFAULT_MIGRATION_VERSION = 0
        private const val CURRENT_MIGRATION_VERSION = 1
        private const val TRAINING_SYNC_MIGRATION_VERSION_KEY = "training_sync_migration_version"
    }
}
