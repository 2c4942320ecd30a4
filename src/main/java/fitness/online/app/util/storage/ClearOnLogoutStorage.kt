package fitness.online.app.util.storage

/**
 * Session storage: everything in it is removed on logout.
 */
interface ClearOnLogoutStorage : KeyValueStorage {
    fun removeAll()
}
