package fitness.online.app.util.storage

/**
 * Storage backed by encrypted preferences, for secrets such as social tokens.
 */
interface EncryptedStorage : KeyValueStorage {
    fun removeAll()
}
