/*
 * Small helpers shared across the app: zero defaults for nullable numbers, a Uri scheme check,
 * flow flattening that follows only the latest upstream value, block timing, in-place list
 * swapping, and Result extensions. The logging Result helpers write failures to Timber and return
 * the receiver itself, so calls can be chained without changing success or failure.
 */
package fitness.online.app.core.extensions

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber
import kotlin.time.TimeSource

/**
 * Matches only the two exact lowercase schemes, so "content" gives true while "https" or a Uri
 * with a null scheme gives false.
 */
fun Uri.isLocalFile(): Boolean {
    return scheme == "file" || scheme == "content"
}

fun Double?.orZero() = this ?: 0.0

fun Int?.orZero() = this ?: 0

fun Long?.orZero() = this ?: 0L

fun Float?.orZero() = this ?: 0f

/**
 * Because transformLatest is used, each new upstream value cancels the inner flow built for the
 * previous one, and a null value yields no emissions at all.
 */
fun <T, R> Flow<T>.flatMapLatestOrEmpty(transform: suspend (value: T) -> Flow<R>): Flow<R> =
    transformLatest {
        if (it == null) emitAll(emptyFlow())
        else emitAll(transform(it))
    }

/**
 * Unlike the variant above, a null upstream value emits a single null downstream instead of
 * nothing.
 */
fun <T : Any, R> Flow<T?>.flatMapLatestOrNull(transform: suspend (value: T) -> Flow<R>): Flow<R?> =
    transformLatest<T?, R?> {
        if (it == null) emitAll(flowOf(null))
        else emitAll(transform(it))
    }

fun <T> measureAndLogTimedValue(tag: String, block: () -> T): T {
    val mark = TimeSource.Monotonic.markNow()
    return block().also {
        Timber.d("$tag took ${mark.elapsedNow()}ms")
    }
}

/**
 * Throws IndexOutOfBoundsException for an out-of-range index, and leaves the list unchanged when
 * from equals to.
 */
fun <T> MutableList<T>.swap(from: Int, to: Int): MutableList<T> {
    val temp = this[from]
    this[from] = this[to]
    this[to] = temp

    return this
}

// Extension to log warning error when result is failed
fun <T> Result<T>.logAsWarning(customMessage: String): Result<T> {
    onFailure { error ->
        Timber.w(error, customMessage)
    }
    return this
}

// Extension to log warning error when result is failed (with lazy message)
fun <T> Result<T>.logAsWarning(lazyMessage: () -> String): Result<T> {
    onFailure { error ->
        Timber.w(error, lazyMessage())
    }
    return this
}

// Extension to log error when result is failed
fun <T> Result<T>.logError(customMessage: String): Result<T> {
    onFailure { error ->
        Timber.e(error, customMessage)
    }
    return this
}

// Extension to log error when result is failed (with lazy message)
fun <T> Result<T>.logError(lazyMessage: () -> String): Result<T> {
    onFailure { error ->
        Timber.e(error, lazyMessage())
    }
    return this
}

inline fun <T> Result<T>.onFailureWithWarnLog(
    customMessage: String,
    action: (exception: Throwable) -> Unit
): Result<T> {
    return onFailure {
        Timber.w(it, customMessage)
        action(it)
    }
}

inline fun <T> Result<T>.onFailureWithErrorLog(
    customMessage: String,
    action: (exception: Throwable) -> Unit
): Result<T> {
    return onFailure {
        Timber.e(it, customMessage)
        action(it)
    }
}

/**
 * Exactly one of the two branches runs, but a success whose value is null also arrives as (null,
 * null).
 */
inline fun <T> Result<T>.onFinally(
    action: (value: T?, exception: Throwable?) -> Unit
): Result<T> {
    onSuccess {
        action(it, null)
    }

    onFailure {
        action(null, it)
    }

    return this
}

/**
 * Maps a successful Result<T> value to Unit, preserving any failure state.
 */
inline fun <T> Result<T>.mapToUnit(): Result<Unit> =
    if (isFailure) Result.failure(exceptionOrNull()!!) else Result.success(Unit)

/**
 * Flat-maps a successful value into another Result, preserving any failure.
 */
inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> =
    exceptionOrNull()
        ?.let { Result.failure(it) }
        ?: transform(getOrThrow())

/**
 * On failure the lambda logs and returns null, so the elvis falls through to getOrNull, which is
 * also null; on success nothing is logged.
 */
inline fun <T> Result<T>.getOrLogNull(message: String): T? {
    val log = { err: Throwable ->
        Timber.w(err, message)
        null
    }

    return exceptionOrNull()?.let(log) ?: getOrNull()
}
