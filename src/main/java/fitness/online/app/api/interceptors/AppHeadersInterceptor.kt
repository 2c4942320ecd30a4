/*
 * Adds the stored user token and email, the feature flag, locale, user agent, OS, version and
 * device headers to each outgoing request, then saves any non-empty token or email the server
 * sends back. The device UUID comes from AppHeadersStorage.getDeviceUuid, which creates and stores
 * one on first use. Crashlytics receives the current email as the user id on every request.
 */
package fitness.online.app.api.interceptors

import android.content.Context
import android.os.Build
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.locale.LocaleHelper
import java.util.Locale
import javax.inject.Inject
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Класс применяет хранимые заголовки авторизации к новым запросам и сохраняет новые заголовки из ответов.
 */
class AppHeadersInterceptor @Inject constructor(
    private val storage: AppHeadersStorage,
    private val userSettingsStorage: UserSettingsStorage,
    localeHelper: LocaleHelper,
    private val context: Context,
    private val crashlyticsFacade: CrashlyticsFacade
) : Interceptor {

    /**
     * Built once per interceptor, with the default locale as it is when the interceptor is
     * constructed.
     */
    private val userAgentProvider: UserAgentHeaderProvider = UserAgentHeaderProvider(
        Locale.getDefault(),
        context
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().run {

            val newHeaders: Headers.Builder = headers.newBuilder()
            val appUrl: String = url.toString()

            // A missing token only logs a warning; the request still goes out without the header.
            storage.getToken().let{ token ->
                if (token == null) {
                    Timber.w("A user token is required for this type of request($appUrl). Are you signed in or using correct interceptor?")
                }
                token?.let {
                    newHeaders.add("X-User-Token", token)
                }
            }

            storage.getEmail().let { email ->
                if (email == null) {
                    Timber.w("A user email is required for this type of request($appUrl). Are you you signed in or using correct interceptor?")
                }
                email?.let {
                    // addUnsafeNonAscii accepts an email with non-ASCII characters, where add
                    // would throw.
                    newHeaders.addUnsafeNonAscii("X-User-Email", email)
                }
                // Runs even when no email is stored, passing null on.
                crashlyticsFacade.setUserId(email)
            }

            newHeaders.add("X-User-Features", userSettingsStorage.showFeaturesInProfile.toString())

            // A Locale header the caller already set is kept; only a missing one is filled from
            // the content locale.
            if (header("Locale") == null) {
                newHeaders.add("Locale", LocaleHelper.getContentLocale(context.resources))
            }

            // add appends rather than replaces, so a name already present on the request ends up
            // with two values.
            newHeaders.add("User-Agent", userAgentProvider.provide())
            newHeaders.add("X-Os", "android")
            newHeaders.add("X-Version", "10241")
            newHeaders.add("X-Device-UUID", storage.getDeviceUuid())
            newHeaders.add("X-Device-Name", "${Build.BRAND} ${Build.MODEL}")

            val newRequest: Request = newBuilder().headers(newHeaders.build()).build()
            return chain.proceed(newRequest).apply {
                val newToken: String? = this.header("X-User-Token")
                val newEmail: String? = this.header("X-User-Email")

                // Empty or absent response headers leave the stored values unchanged; only
                // setToken(null), setEmail(null) or clear removes them.
                if (newToken?.isNotEmpty() == true) {
                    storage.setToken(newToken)
                }
                if (newEmail?.isNotEmpty() == true) {
                    storage.setEmail(newEmail)
                }
            }
        }
    }
}
