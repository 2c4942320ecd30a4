package fitness.online.app.util.storage

/**
 * Storage whose changes are reported to the Android backup service.
 */
interface BackupStorage : KeyValueStorage {
    fun removeAll()
}
