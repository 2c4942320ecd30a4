package fitness.online.app.util.storage

/**
 * Storage that outlives the user session: logout does not clear it.
 */
interface PersistentBetweenSessionsStorage : KeyValueStorage
