/*
 * Passes a result on to the wrapped collector only when its request equals the given request, and
 * drops every other result.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequestResult
import kotlinx.coroutines.flow.FlowCollector

internal class RequestMatchCollector(
    private val collector: FlowCollector<MediaCacheRequestResult>,
    private val request: MediaCacheRequest
) : FlowCollector<MediaCacheRequestResult> {
    override suspend fun emit(value: MediaCacheRequestResult) {
        // The match uses MediaCacheRequest equality, so results for other requests are skipped
        // without any signal.
        if (value.request == request) {
            collector.emit(value)
        }
    }
}
