package fitness.online.app.core.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * [mapLatest] based analog of onEach: runs [transform] for each value, cancelling
 * the previous run when a new value arrives, and emits the value itself.
 */
inline fun <T> Flow<T>.onEachLatest(crossinline transform: suspend (value: T) -> Unit) =
    mapLatest {
        // A run cancelled by a newer value emits nothing.
        transform(it)
        // The original value is emitted unchanged, not a transform result.
        it
    }
