/*
 * Records each incoming result against its request and completes done once every request in the
 * set has a result, so a waiting caller can resume.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequestResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadCompletionCollector(
    private val results: MutableMap<MediaCacheRequest, Result<*>>,
    private val requests: Set<MediaCacheRequest>,
    private val done: CompletableDeferred<Unit>
) : FlowCollector<MediaCacheRequestResult> {
    override suspend fun emit(value: MediaCacheRequestResult) {
        val req = value.request
        val result = value.result

        // Results are keyed by request, so a repeated result overwrites without counting twice:
        // for requests {a, b}, emitting a, a, then b gives sizes 1, 1, 2, and only the last emit
        // completes done.
        results[req] = result

        // Every requested item has reported a result
        if (results.size == requests.size) {
            done.complete(Unit)
        }
    }
}
