package fitness.online.app.util.locale

import java.util.Locale

/**
 * Languages the app supports, each with the country used when the system country is not kept.
 */
enum class SupportedLocale(
        val language: String,
        val defaultCountry: String
) {
    RU("ru", "RU"),
    NL("nl", "NL"),
    FR("fr", "FR"),
    PT("pt", "PT"),
    IT("it", "IT"),
    DE("de", "DE"),
    ES("es", "ES"),
    ZH("zh", "CN"),
    TR("tr", "TR"),
    JA("ja", "JP"),
    VI("vi", "VN"),
    KO("ko", "KR"),
    ID("id", "ID"),
    TH("th", "TH"),
    AR("ar", "SA"),
    PL("pl", "PL"),
    EN("en", "GB");

    companion object {
        /**
         * Returns the locale of the given supported language with its default country.
         */
        fun defaultLocale(locale: SupportedLocale): Locale = 
                locale.getLocale(locale.defaultCountry)

        /**
         * Tries to map the provided system language to a supported one.
         * Returns [SupportedLocale.EN] if no match is found.
         */
        fun fromSystemLanguage(systemLanguage: String): SupportedLocale = when {
            // Belarusian, Kazakh and Uzbek have no entry of their own and get Russian.
            systemLanguage == RU.language ||
                systemLanguage == "be" ||
                systemLanguage == "kk" ||
                systemLanguage == "uz" -> RU
            // "in" is the older ISO code that java.util.Locale may report for Indonesian.
            systemLanguage == ID.language ||
                systemLanguage == "in" -> ID
            else -> SupportedLocale.entries.find { it.language == systemLanguage } ?: EN
        }
    }

    /**
     * Returns a Locale for the specified country, using the base language.
     * Some languages keep specific countries; all others use the default country.
     */
    fun getLocale(country: String): Locale {
        // Only pt-BR, es-MX and the listed English countries are kept. Example: EN with "US" gives
        // en_US, EN with "DE" gives en_GB, and FR with "CA" gives fr_FR.
        val c = when(language) {
            "pt"    -> if (country == "BR") "BR" else defaultCountry
            "es"    -> if (country == "MX") "MX" else defaultCountry
            "en"    -> if (country in setOf("AU", "CA", "HK", "IE", "IN", "MY", "NZ", "PH", "SG", "US", "ZA")) {
                        country
                    } else {
                        defaultCountry
                    }
            else    -> defaultCountry
        }
        return Locale(language, c)
    }
}
