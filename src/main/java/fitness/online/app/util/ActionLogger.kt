package fitness.online.app.util

import timber.log.Timber

/**
 * Logs the actions that screens dispatch to their view models, tagged with the receiver's class.
 */
object ActionLogger {

    @JvmStatic
    fun logDispatchAction(source: Any, action: Any?) {
        Timber.tag(source.javaClass.simpleName).i("dispatchAction: $action")
    }

    @JvmName("logDispatchActionOf")
    fun Any.logDispatchAction(action: Any?) {
        logDispatchAction(this, action)
    }
}
