/*
 * Runs each injected storage migration in ascending migrationPriority order within coRunCatching,
 * logging the start of each one. A failed migration is wrapped in MigrationFailed and logged; only
 * a storage flagged isMigrationCritical rethrows it, which stops the loop before later storages
 * run, while other failures let the loop go on.
 */
package fitness.online.app

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.storage.MigrateStorage
import timber.log.Timber

class ImportantAppDataMigrator(
    private val storages: Set<@JvmSuppressWildcards MigrateStorage>
) {

    /**
     * Migrates storages in order of priority. Fails only when a critical storage fails to migrate
     */
    suspend fun migrateStorages() = coRunCatching {
        // Equal priorities keep the set's iteration order, since sortedBy is stable.
        storages.sortedBy { it.migrationPriority }.forEach { storage ->
            val storageName = storage::class
                .simpleName
                .toString()
            Timber.i("Start migrating: $storageName")
            storage.migrate()
                .onFailure { error ->
                    val exception = MigrationFailed(
                        storageClass = storageName,
                        cause = error
                    )
                    Timber.i(exception)
                    Timber.e(exception)
                    if (storage.isMigrationCritical)
                        throw exception
                }
        }
    }

    class MigrationFailed(
        storageClass: String,
        cause: Throwable
    ) : Exception("Migration for $storageClass failed", cause)
}
