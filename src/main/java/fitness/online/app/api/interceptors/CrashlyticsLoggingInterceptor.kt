/*
 * Logs a line for every request and response under the network_log tags, and for each unsuccessful
 * response logs trimmed request and response bodies and reports a FailedApiRequest built from
 * server diagnostic headers. The response itself is returned unchanged in every case. Socket
 * timeouts and unknown-host errors are logged and rethrown, while other exceptions pass through
 * without a log line.
 */
package fitness.online.app.api.interceptors

import fitness.online.app.util.extensions.bodyAsString
import fitness.online.app.util.extensions.isImageOrVideoRequest
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import timber.log.Timber

/**
 * Класс логирует ошибочные запросы для дальнейшей отладки.
 */
class CrashlyticsLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var url = request.url.toString()
        var method = request.method
        Timber.tag(LOG_NETWORK_REQ).i("${url} | ${method} -->")
        val response: Response =
            try {
                chain.proceed(request)
            } catch (e: SocketTimeoutException) {
                Timber.tag(LOG_NETWORK).i("Failed with socket timeout: ${request.url}")
                throw e
            } catch (e: UnknownHostException) {
                Timber.tag(LOG_NETWORK).i("Unknown host exception for: ${request.url}")
                throw e
            }
        // Read from response.request, because later interceptors or redirects can change the URL
        // and method.
        url = response.request.url.toString()
        method = response.request.method
        val code = response.code
        // Content type comes from the request body, not the response; with no request body the
        // logged text is "null".
        val contentType = response.request.body?.contentType().toString()
        val message = "${url} | <-- { $method code=$code content-type=$contentType}"
        Timber.tag(LOG_NETWORK_RESP).i(message)

        if (response.isSuccessful) return response
        // A 404 for an "about" URL is not reported
        if (code == 404 && request.url.toString().contains("about")) return response
        // Headers the server did not send show up as null in the report.
        val requestId: String? = response.header("x-request-id", null)
        val serverRuntime: String? = response.header("x-runtime", null)
        val serverTime: String? = response.header("x-server-time", null)
        // Image and video request bodies are cut to 200 and other request bodies to 5 000, while
        // the response body always uses the 5 000 limit.
        val maxBodyLength = if (request.isImageOrVideoRequest()) BODY_TRIMMED_SIZE_IMG else BODY_TRIMMED_SIZE
        Timber.tag(LOG_NETWORK_REQ).i("Failed request body: ${request.bodyAsString(maxBodyLength)}")
        Timber.tag(LOG_NETWORK_RESP).i("Failed response body: ${response.bodyAsString(BODY_TRIMMED_SIZE)}")
        // Retrofit tags the requests it creates with an Invocation that names the service method;
        // for other requests the tag is null and the report shows null.
        val tag = request.tag(Invocation::class.java)
        var msg = "Failed API request: ${request.url}\n"
        msg += "Server request id: ${requestId}\n"
        msg += "Server runtime: ${serverRuntime}\n"
        msg += "Server time: ${serverTime}\n"
        msg += "Response code: ${code}\n"
        msg += "Tag method: ${tag?.method()}\n"
        Timber.i("Debug info: $msg")
        Timber.e(FailedApiRequest(msg))
        return response
    }

    /**
     * Overriding message makes the report text the exception message, since Exception() is called
     * without one.
     */
    class FailedApiRequest(override val message: String) : Exception()

    internal companion object {
        const val LOG_NETWORK = "network_log"
        const val LOG_NETWORK_REQ = "${LOG_NETWORK}_request"
        const val LOG_NETWORK_RESP = "${LOG_NETWORK}_response"
        const val BODY_TRIMMED_SIZE = 5_000
        private const val BODY_TRIMMED_SIZE_IMG = 200
    }
}
