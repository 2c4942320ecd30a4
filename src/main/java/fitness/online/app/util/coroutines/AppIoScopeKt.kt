package fitness.online.app.util.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Tries to collect flow in tracking context. See [AppIoScope.launchTracking]
 */
fun <T> Flow<T>.launchInTracking(appIoScope: AppIoScope): Job {
    // Collected values are discarded, so any work must sit upstream, for example in onEach.
    return appIoScope.launchTracking {
        collect()
    }
}
