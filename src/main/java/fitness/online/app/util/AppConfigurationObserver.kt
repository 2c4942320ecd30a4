package fitness.online.app.util

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes the application's configuration changes to observers. Changes made while nobody collects
 * are not replayed.
 */
class AppConfigurationObserver {

    private val changes = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun onConfigurationChanged() {
        changes.tryEmit(Unit)
    }

    fun observeConfigurationChanges(): Flow<Unit> = changes.asSharedFlow()
}
