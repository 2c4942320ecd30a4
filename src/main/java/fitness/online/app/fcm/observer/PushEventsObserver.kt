/*
 * Shared stream through which push events reach collectors, with room for sixteen buffered events.
 */
package fitness.online.app.fcm.observer

import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class PushEventsObserver {
    private val mutableEvents = MutableSharedFlow<PushEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<PushEvent> = mutableEvents.asSharedFlow()

    fun emit(event: PushEvent) {
        // tryEmit never suspends, and its result is ignored. Events sent with no collector, or
        // with the buffer full, are lost.
        mutableEvents.tryEmit(event)
    }
}
