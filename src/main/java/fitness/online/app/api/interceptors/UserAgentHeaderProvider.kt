/*
 * Builds a user-agent string from the app version, device model, OS release and SDK level, current
 * default locale, and device width and height from PxDpConvertHelper. The string is cached, and
 * provide() checks Locale.getDefault() on every call, clearing the cache whenever the default
 * locale differs from the stored one.
 */
package fitness.online.app.api.interceptors

import android.content.Context
import android.os.Build
import fitness.online.app.util.PxDpConvertHelper
import java.util.Locale

class UserAgentHeaderProvider(
    defaultLocale: Locale,
    private val context: Context,
) {
    @Volatile
    private var cachedUserAgent: String? = null
    var locale = defaultLocale
        private set

    fun provide(): String {
        val currentLocale = Locale.getDefault()
        if (locale != currentLocale) {
            locale = currentLocale
            cachedUserAgent = null
        }
        var userAgent = cachedUserAgent
        if (userAgent == null) {
            userAgent = synchronized(this) {
                // Locale.US keeps the %d fields in ASCII digits whatever the device locale is; the
                // locale itself goes in through its toString form, for example en_US.
                String.format(
                    Locale.US,
                    "FitnessOnline/%s(%d) (%s; %s/%s(%d); %s; %dx%d)",
                    "2.22.0",
                    10241,
                    Build.MODEL,
                    "android",
                    Build.VERSION.RELEASE,
                    Build.VERSION.SDK_INT,
                    locale,
                    PxDpConvertHelper.getRealDeviceWidth(context),
                    PxDpConvertHelper.getRealDeviceHeight(context)
                )
            }
            cachedUserAgent = userAgent
        }
        return userAgent
    }
}
