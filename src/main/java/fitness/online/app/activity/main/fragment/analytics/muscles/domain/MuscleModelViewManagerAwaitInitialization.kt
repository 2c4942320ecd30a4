package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

// Waits until the state becomes INITIALIZED; returns null if the timeout expires first.
suspend fun MuscleModelViewManager.awaitInitialization(
    timeoutMillis: Long,
): MuscleModelViewManager.InitState? {
    // Yields the INITIALIZED value itself, so a non-null result always means initialization
    // finished.
    return withTimeoutOrNull(timeoutMillis) {
        initState.first {
            it == MuscleModelViewManager.InitState.INITIALIZED
        }
    }
}
