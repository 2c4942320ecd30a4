package fitness.online.app.util.locale

import fitness.online.app.util.locale.model.Continent
import java.util.Locale
import javax.inject.Inject

/**
 * The region of the app locale, for images that differ by region. It is read from the locale's
 * country, as the supported locales keep it (see [SupportedLocale.getLocale]); Arabic goes by
 * language, and any other country gives [Continent.EUROPE].
 */
class LocaleHelperKt @Inject constructor() {

    /**
     * The region of the current app locale; read on each access.
     */
    val continent: Continent
        get() = getContinent(LocaleHelper.getLocale())

    private fun getContinent(locale: Locale): Continent = when {
        locale.language == SupportedLocale.AR.language -> Continent.ARABIC
        else -> when (locale.country) {
            "US", "CA" -> Continent.USA
            "BR", "MX" -> Continent.LATIN
            "AU", "NZ" -> Continent.OCEANIA
            "ZA" -> Continent.AFRICA
            "SA" -> Continent.ARABIC
            "CN", "JP", "KR", "VN", "ID", "TH", "HK", "IN", "MY", "PH", "SG" -> Continent.ASIA
            else -> Continent.EUROPE
        }
    }
}
