/*
 * Suspending migration contract returning Result, with overridable priority and criticality.
 */
package fitness.online.app.util.storage

interface MigrateStorage {
    suspend fun migrate(): Result<Unit>

    val migrationPriority: Int get() = Int.MAX_VALUE

    val isMigrationCritical: Boolean get() = false
}
