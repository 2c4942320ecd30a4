package fitness.online.app.util.storage

interface MigrateStorage {
    suspend fun migrate(): Result<Unit>

    /**
     * Implementations that don't override this all share the largest Int as priority.
     */
    fun getMigrationPriority() = Int.MAX_VALUE

    fun isMigrationCritical() = false
}
