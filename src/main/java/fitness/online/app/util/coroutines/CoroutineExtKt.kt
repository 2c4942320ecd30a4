package fitness.online.app.util.coroutines

import fitness.online.app.core.extensions.coRunCatching
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.withContext

/**
 * Drops only the first element.
 */
fun <T> Flow<T>.dropFirst(): Flow<T> = drop(1)

/**
 * Allows conditionally drop only first element.
 */
fun <T> Flow<T>.dropFirstIf(condition: Boolean): Flow<T> {
    // A false condition returns this same flow, so the first element is kept.
    return if (condition) {
        dropFirst()
    } else {
        this
    }
}

/**
 * Combines [Flow] of [T1] and [T2] into Flow<Pair<T1, T2>, exactly the same as [combine] but more usable
 */
fun <T1, T2> combineToPair(flow: Flow<T1>, flow2: Flow<T2>): Flow<Pair<T1, T2>> {
    // Nothing is emitted until both flows have emitted once. After that, each new value from
    // either flow pairs with the other's latest value; a, then 1, then b gives (a,1), (b,1).
    return combine(flow, flow2) { t1, t2 -> t1 to t2 }
}

/**
 * Delegates work to [withContext] internally
 */
suspend fun <R> runCatchingWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> R): Result<R> {
    return coRunCatching {
        withContext(context, block)
    }
}
