/*
 * Builds an OkHttp client for media downloads from a base client, with its own connection pool and
 * shorter connect timeout. Its interceptor sends any request whose host ends in ".media.example"
 * to the CDN host held by the settings repository. Requests to other hosts, or made while that
 * host is empty, pass through unchanged.
 */
package fitness.online.app.util.media

import fitness.online.app.model.api.GlobalSettingsRepository
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

class MediaOkHttpClient(
    baseOkHttpClient: OkHttpClient,
    private val globalSettingsRepository: GlobalSettingsRepository,
) {

    /**
     * A fresh ConnectionPool keeps this client's sockets apart from the base client's, so evicting
     * this pool leaves the base client untouched.
     */
    val client: OkHttpClient = baseOkHttpClient
        .newBuilder()
        .connectionPool(ConnectionPool())
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .addInterceptor { chain ->
            val originalRequest = chain.request()
            val originalUrl = originalRequest.url
            // Read on every request, so a new CDN host takes effect on the next request without
            // rebuilding the client.
            val cdnResourcesHost = globalSettingsRepository.getCdnResourcesHost()
            if (cdnResourcesHost.isNotEmpty() &&
                originalUrl.host.endsWith(".media.example") &&
                originalUrl.host != cdnResourcesHost
            ) {
                // Only the host changes; for example "a.media.example/img/1.jpg" becomes "<cdn
                // host>/img/1.jpg" with the same scheme, port, path and query.
                val newUrl = originalUrl
                    .newBuilder()
                    .host(cdnResourcesHost)
                    .build()
                val newRequest = originalRequest
                    .newBuilder()
                    .url(newUrl)
                    .build()
                chain.proceed(newRequest)
            } else {
                chain.proceed(originalRequest)
            }
        }
        .build()

}
