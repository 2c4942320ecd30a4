package fitness.online.app.core.util.collection

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Analog of [Channel] data transferring that also guarantees
 * fact that collector get last emitted element instead of first.
 * Use [send] to publish data.
 * Use [consumeAsFlow] to consume data as flow.
 *
 */
class ReverseChannel<T> {
    private val signalChannel = Channel<Unit>(capacity = Channel.UNLIMITED)

    private val buffer = ArrayDeque<T>()
    private val mutex = Mutex() // To avoid concurrent access.

    suspend fun send(data: T) {
        mutex.withLock {
            // The signal goes out inside the lock, so a consumer woken by it waits on the mutex
            // until addLast has finished.
            signalChannel.send(Unit)
            buffer.addLast(data)
        }
    }

    fun consumeAsFlow(): Flow<T> {
        val derivedFlow = signalChannel.consumeAsFlow()

        return derivedFlow.mapNotNull {
            // Each signal takes the newest item, so A, B, C sent before collection arrive as C, B,
            // A. An empty buffer yields null, which is dropped.
            val lastTrack = mutex.withLock { buffer.removeLastOrNull() }
            lastTrack
        }
    }
}
