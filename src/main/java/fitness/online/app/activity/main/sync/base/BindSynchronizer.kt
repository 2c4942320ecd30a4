package fitness.online.app.activity.main.sync.base

/**
 * A background sync bound to the main screen: started when the screen binds and stopped when it
 * unbinds.
 */
interface BindSynchronizer {

    fun startSync()

    fun isSynced(): Boolean

    fun stopSync()
}
