/*
 * Shows source as a flow of results for a single request by wrapping each downstream collector in
 * a RequestMatchCollector.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RequestMatchFlow(
    private val source: Flow<MediaCacheRequestResult>,
    private val request: MediaCacheRequest
) : Flow<MediaCacheRequestResult> {

    /**
     * Each collect call subscribes to source again, and collection ends only when source completes
     * or the caller is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<MediaCacheRequestResult>) {
        source.collect(RequestMatchCollector(collector, request))
    }
}
