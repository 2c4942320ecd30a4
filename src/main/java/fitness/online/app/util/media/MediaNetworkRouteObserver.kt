package fitness.online.app.util.media

import android.os.Handler
import android.os.Looper
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach

class MediaNetworkRouteObserver(
    private val appIoScope: AppIoScope,
    private val globalSettingsRepository: GlobalSettingsRepository,
    private val mediaOkHttpClient: MediaOkHttpClient,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The first distinct host is dropped, so eviction and cache invalidation run only when the
     * host changes later, never for the initial value.
     */
    fun startCdnHostObserver() {
        // okhttp's connection pool would otherwise keep reusing already-connected sockets to the
        // old host until they expire, so idle connections are evicted whenever the CDN host changes.
        globalSettingsRepository
            .observeCdnResourcesHost()
            .distinctUntilChanged()
            .drop(1)
            .onEach {
                mediaOkHttpClient.client.connectionPool.evictAll()
                // Only the cache invalidation is posted to the main looper; the pool eviction
                // above runs on the collecting coroutine.
                mainHandler.post { app.compose.platform.invalidateSdkCdnHostMappingCache() }
            }
            .launchInTracking(appIoScope)
    }
}
