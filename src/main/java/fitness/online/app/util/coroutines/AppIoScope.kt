package fitness.online.app.util.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * launchTracking defaults to an empty context, so the scope's own context applies. asyncTracking
 * has no default, so callers must always pass one.
 */
interface AppIoScope : CoroutineScope {
    override val coroutineContext: CoroutineContext

    /**
     * Analog of [CoroutineScope.launch].
     *
     * Note that [coroutineContext] dispatcher is I/O by default.
     */
    fun launchTracking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job

    /**
     * Analog of [CoroutineScope.async].
     *
     * Note that [coroutineContext] dispatcher is I/O by default.
     */
    fun <T> asyncTracking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T>
}
