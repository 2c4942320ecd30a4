/*
 * Builds the app's User-Agent string and caches it. The string holds the app version name, a fixed
 * build number, the device model, the Android release and SDK level, the current default locale
 * and the real screen width and height. `provide` reuses the cached string until
 * `Locale.getDefault()` returns a locale that differs from the one stored in `locale`.
 */
package fitness.online.app.core.network.internal.client.interceptors

import android.os.Build
import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.core.util.PxDpConvertHelper
import fitness.online.app.util.AppContextHolder
import java.util.Locale

class UserAgentHeaderProvider(
    private val appContextHolder: AppContextHolder,
    private val buildConfigProvider: BuildConfigProvider
) {

    private var locale: Locale = Locale.getDefault()

    @Volatile
    private var cachedUserAgent: String? = null

    // The cached value is rebuilt whenever the default locale changes.
    fun provide(): String {
        val localeNow = Locale.getDefault()
        // The stored locale is compared with the current one, and clearing the cache makes the
        // format below run again with the new locale.
        if (locale != localeNow) {
            locale = localeNow
            cachedUserAgent = null
        }
        val cached = cachedUserAgent
        if (cached == null) {
            val userAgent = synchronized(this) {
                synchronized(this) {
                    // With `Locale.US`, every `%d` number comes out in ASCII digits. The locale
                    // argument is written as its `toString`, for example `en_US`.
                    String.format(
                        Locale.US,
                        "FitnessOnline/%s(%d) (%s; %s/%s(%d); %s; %dx%d)",
                        buildConfigProvider.versionName,
                        10281,
                        Build.MODEL,
                        "android",
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT,
                        locale,
                        PxDpConvertHelper.getRealDeviceWidth(appContextHolder.requireContext()),
                        PxDpConvertHelper.getRealDeviceHeight(appContextHolder.requireContext())
                    )
                }
            }
            cachedUserAgent = userAgent
            return userAgent
        }
        return cached
    }
}
