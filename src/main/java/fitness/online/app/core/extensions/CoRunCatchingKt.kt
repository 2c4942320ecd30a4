/*
 * Suspend-friendly versions of runCatching, mapCatching and recoverCatching. Any Throwable becomes
 * a failed Result, except CancellationException, which is rethrown. The map and recover helpers
 * both run their lambdas through coRunCatching, so the same rule applies to them.
 */
package fitness.online.app.core.extensions

import java.util.concurrent.CancellationException

suspend fun <R> coRunCatching(block: suspend () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (cancellationException: CancellationException) {
        // Cancellation must propagate instead of being wrapped into a failure
        throw cancellationException
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

suspend fun <T, R> Result<T>.mapCoCatching(
    transform: suspend (value: T) -> R
): Result<R> {
    // A prior failure passes through unchanged; transform runs only on success.
    return exceptionOrNull()?.let(Result.Companion::failure) ?: coRunCatching { transform(getOrThrow()) }
}

suspend fun <T> Result<T>.recoverCoCatching(
    recover: suspend (exception: Throwable) -> T
): Result<T> {
    val exception = exceptionOrNull() ?: return this
    return coRunCatching { recover(exception) }
}
