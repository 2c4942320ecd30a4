/*
 * Wraps a Boolean state flow as a cold flow; since a StateFlow never completes, collecting this
 * suspends until the collector is cancelled.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Passes on only the true values of the source flow.
private class ObserveFragmentTransitionsFilter(
    private val source: StateFlow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        source.collect {
            // The StateFlow replays its current value first, so an already true source emits
            // immediately.
            if (it) {
                collector.emit(value = it)
                // Returns only from the lambda, so collection continues after each true value.
                return@collect
            }
        }
    }

}
