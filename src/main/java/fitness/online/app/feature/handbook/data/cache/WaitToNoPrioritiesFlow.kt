/*
 * Turns a StateFlow of counts into a flow that emits only when the count is zero.
 */
package fitness.online.app.feature.handbook.data.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class WaitToNoPrioritiesFlow(
    private val source: StateFlow<Int>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // StateFlow sends its current value first, so a zero already held passes at once, and
        // collection runs until it is cancelled.
        source.collect(WaitToNoPrioritiesCollector(collector))
    }
}
