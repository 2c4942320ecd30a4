package fitness.online.app.util

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries the errors of work that runs in the background with no screen waiting for it, so that a
 * screen that is open can show them. Errors emitted while nobody collects are dropped.
 */
@Singleton
class BackgroundJobsErrorObserver @Inject constructor() {

    private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 8)

    val errorEvents: SharedFlow<Throwable> = errors.asSharedFlow()

    fun emitErrorEvent(error: Throwable) {
        errors.tryEmit(error)
    }
}
