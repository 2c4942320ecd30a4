/*
 * Passes a result on to the wrapped collector only when its request belongs to the requests set,
 * so the set acts as a multi-request filter.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequestResult
import kotlinx.coroutines.flow.FlowCollector

internal class RequestedResultCollector(
    private val collector: FlowCollector<MediaCacheRequestResult>,
    private val requests: Set<MediaCacheRequest>
) : FlowCollector<MediaCacheRequestResult> {

    override suspend fun emit(value: MediaCacheRequestResult) {
        // A result whose request is not in the set is dropped, and an empty set lets nothing
        // through.
        if (value.request in requests) {
            collector.emit(value)
        }
    }
}
