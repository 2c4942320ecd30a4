/*
 * Logs every request and its response under network-log tags. For unsuccessful responses it also
 * logs both bodies and reports an error built from server diagnostic headers. Three kinds of
 * network failure get a log line and are rethrown unchanged, and any other exception passes
 * without one. A 404 on a URL containing "about" is returned without the failure report.
 */
package fitness.online.app.core.network.internal.client.interceptors

import fitness.online.app.core.network.api.error.ApiHttpException
import fitness.online.app.core.network.api.extensions.bodyAsString
import fitness.online.app.core.network.api.extensions.isImageOrVideoRequest
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import timber.log.Timber

class CrashlyticsLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val logRequest = request.url.toString() +
            " | " +
            request.method +
            " " +
            "-->"
        Timber.tag("network_log_request").i(logRequest)
        // Each catch only adds a log line and rethrows, so interceptors and callers above still
        // receive the original exception.
        val response = try {
            chain.proceed(request)
        } catch (exception: SocketTimeoutException) {
            Timber.tag("network_log").i("Failed with socket timeout: ${request.url}")
            throw exception
        } catch (exception: UnknownHostException) {
            Timber.tag("network_log").i("Unknown host exception for: ${request.url}")
            throw exception
        } catch (exception: SSLException) {
            Timber.tag("network_log").w(exception, "SSL exception for: ${request.url}")
            throw exception
        }
        // Uses response.request, which can differ from the original request after a redirect or
        // follow-up. The content type shown is the request body's, not the response's.
        val logResponse = response.request.url.toString() +
            " | " +
            "<-- " +
            "{" +
            " ${response.request.method} " +
            "code=${response.code}" +
            " " +
            "content-type=${response.request.body?.contentType()}" +
            "}"
        Timber.tag("network_log_response").i(logResponse)
        if (!response.isSuccessful) {
            // Example: a 404 for a URL containing "about" returns here, skipping the body dumps
            // and the error report, while a 404 elsewhere is reported.
            if (response.code == 404 && request.url.toString().contains("about")) {
                return response
            }
            val errorCode = response.code
            val requestId = response.header("x-request-id")
            val serverRuntime = response.header("x-runtime")
            val serverTime = response.header("x-server-time")
            // Image or video requests get a length limit of 200 and all others get 5000, so large
            // media bodies are not dumped whole into the log.
            val text = "Failed request body: " + request.bodyAsString(
                bodyLength = when {
                    request.isImageOrVideoRequest().not() -> 5_000
                    else -> 200
                }
            )
            Timber.tag("network_log_request").i(text)
            val log = "Failed response body: " + response.bodyAsString(5_000)
            Timber.tag("network_log_response").i(log)
            val text1 = StringBuilder()
                .appendLine("Failed API request: ${request.url}")
                .appendLine("Server request id: $requestId")
                .appendLine("Server runtime: $serverRuntime")
                .appendLine("Server time: $serverTime")
                .appendLine("Response code: $errorCode")
                .appendLine("Tag method: ${request.tag(Invocation::class.java)?.method()}")
                .toString()
            Timber.i("Debug info: $text1")
            // The exception is only logged and never thrown, so the failed response is still
            // returned to the caller below. Its cause is null because no exception occurred, only
            // an error status.
            Timber.e(
                ApiHttpException(
                    httpCode = errorCode,
                    message = text1,
                    cause = null
                )
            )
        }

        return response
    }

    companion object
}
