/*
 * Retries a failed request once when the failure looks like a lost connection and the device
 * reports a validated internet connection. Only GET or HEAD requests with no body qualify, and
 * only when they fail with one of the listed connection exceptions. Everything else rethrows the
 * original exception. The calling thread blocks for up to 600 ms while it waits on the connection
 * observer before it decides.
 */
package fitness.online.app.core.network.internal.client.interceptors

import fitness.online.app.core.connectivity.NetworkConnectionObserver
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class NetworkRetryOnConnectionInterceptor(
    private val networkConnectionObserver: NetworkConnectionObserver
) : Interceptor {

    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            val isRetryMethod = request.method.uppercase() in listOf("GET", "HEAD")
            val hasBody = request.body != null
            val isIOExceptionCauseRequiredToRetry = e is UnknownHostException ||
                e is EOFException ||
                e is ConnectException ||
                e is SocketException ||
                e is SSLException

            // Example: a POST, or a GET with a body, that hits ConnectException is rethrown at
            // once. A plain GET that hits SSLException goes on to the connectivity check.
            val shouldRetry = isRetryMethod && hasBody.not() &&
                isIOExceptionCauseRequiredToRetry

            if (shouldRetry.not()) throw e

            // Wait briefly for a validated connection; failure or timeout counts as no connection
            val isInternetAvailable = runBlocking(EmptyCoroutineContext) {
                try {
                    networkConnectionObserver.observeInternetValidated()
                        .filter { isValidated -> isValidated }
                        .timeout(600.milliseconds)
                        .first()
                } catch (_: Throwable) {
                    false
                }
            }
            if (isInternetAvailable.not()) throw e

            // The second attempt is not wrapped in try, so if it fails, that exception goes
            // straight to the caller.
            return chain.proceed(request.newBuilder().build())
        }
    }
}
