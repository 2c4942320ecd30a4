/*
 * Adds the user's credentials and device and client details as headers to each outgoing request,
 * then saves any token or email the server sends back. The credentials storage is state shared
 * across requests: it is read before the call and written after it. A missing token or email only
 * logs a warning, and that header is left out. The crash-reporting user id is set from the email
 * on every call.
 */
package fitness.online.app.core.network.internal.client.interceptors

import android.os.Build
import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.core.network.api.contracts.AuthCredentialsStorage
import fitness.online.app.core.network.api.contracts.DeviceUuidProvider
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AppHeadersInterceptor(
    private val credentialsStorage: AuthCredentialsStorage,
    private val deviceUuidProvider: DeviceUuidProvider,
    private val contentLocaleProvider: () -> String,
    private val buildConfigProvider: BuildConfigProvider,
    private val crashlyticsFacade: CrashlyticsFacade,
    private val userAgentHeaderProvider: UserAgentHeaderProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headersBuilder = request.headers.newBuilder()
        val url = request.url
        // A missing token does not stop the request, which is still sent without the header.
        val userToken = credentialsStorage.token
        if (userToken == null) {
            Timber.w("A user token is required for this type of request($url). Are you signed in or using correct interceptor?")
        }
        if (userToken != null) {
            headersBuilder.add("X-User-Token", userToken)
        }

        val userEmail = credentialsStorage.email
        if (userEmail == null) {
            Timber.w("A user email is required for this type of request($url). Are you you signed in or using correct interceptor?")
        }
        if (userEmail != null) {
            // addUnsafeNonAscii lets an email with non-ASCII characters through, where add would
            // throw.
            headersBuilder.addUnsafeNonAscii("X-User-Email", userEmail)
        }

        crashlyticsFacade.setUserId(userEmail)

        headersBuilder.add("X-User-Features", false.toString())

        // A Locale header already set on the request wins, so the provider's locale is only a
        // default.
        if (request.header("Locale") == null) {
            headersBuilder.add("Locale", contentLocaleProvider.invoke())
        }
        headersBuilder.add("User-Agent", userAgentHeaderProvider.provide())
        headersBuilder.add("X-Os", "android")
        headersBuilder.add("X-Version", 10281.toString())
        headersBuilder.add("X-Device-UUID", deviceUuidProvider.deviceUuid)
        headersBuilder.add("X-Device-Name", Build.BRAND + " " + Build.MODEL)

        // The request is rebuilt with the merged headers, and its url, method and body are kept.
        val response = chain.proceed(request.newBuilder().headers(headersBuilder.build()).build())

        val responseToken = response.header("X-User-Token")
        val responseEmail = response.header("X-User-Email")

        // Only a non-empty header overwrites storage, so a response without these headers leaves
        // the stored token and email as they were.
        if (responseToken.isNullOrEmpty().not()) {
            credentialsStorage.token = responseToken.orEmpty()
        }
        if (responseEmail.isNullOrEmpty().not()) {
            credentialsStorage.email = responseEmail.orEmpty()
        }

        return response
    }

}
