/*
 * Passes an Int on to the wrapped collector only when it is zero and drops every other value.
 */
package fitness.online.app.feature.handbook.data.cache

import kotlinx.coroutines.flow.FlowCollector

internal class WaitToNoPrioritiesCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 0) {
            collector.emit(value)
        }
    }
}
