package fitness.online.app.wearprotocol.base.message

/**
 * Handles messages received under a matching path
 */
interface WearMessageExecutor {
    /**
     * Called upon receiving message under path helps fast check of whether this handler should be processed
     */
    fun canExecute(path: String): Boolean

    /**
     * Called upon receiving message under path, if [canExecute] returns true
     */
    fun execute(data: ByteArray)
}
