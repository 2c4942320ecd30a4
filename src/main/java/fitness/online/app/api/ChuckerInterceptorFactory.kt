/*
 * Builds an OkHttp interceptor that records traffic into Chucker: the collector shows a
 * notification and keeps entries for one week, bodies are capped at 250000 bytes, multipart form
 * requests go through the custom decoder, and upload and xmpp-asset paths are skipped.
 */
package fitness.online.app.api

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import fitness.online.app.api.interceptors.MultipartFormDataBodyDecoder
import fitness.online.app.util.AppContextHolder
import okhttp3.Interceptor

/**
 * Creates Chucker interceptor
 */
class ChuckerInterceptorFactory(
    private val appContextHolder: AppContextHolder,
) {

    fun buildInterceptor(): Interceptor {
        val chuckerCollector = ChuckerCollector(
            context = appContextHolder.requireContext(),
            showNotification = true,
            retentionPeriod = RetentionManager.Period.ONE_WEEK
        )

        // Both the collector and the builder take a context from the holder, so this must run
        // after the holder has one.
        return ChuckerInterceptor.Builder(appContextHolder.requireContext())
            .collector(chuckerCollector)
            .maxContentLength(250000L)
            .addBodyDecoder(MultipartFormDataBodyDecoder())
            .skipPaths(Regex("^/uploads/post_exercise/.*"))
            .skipPaths("/api/v2/assets/xmpp")
            .alwaysReadResponseBody(true)
            .build()
    }
}
