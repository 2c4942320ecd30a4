/*
 * Formats dates with a caller-given pattern in the locale read from the provider on every call,
 * reuses one formatter per pattern and locale, and then converts the digits for that locale.
 */
package fitness.online.app.uiKit.utils.extensions.formatter

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * [AppDateFormatter] implementation that based on [DateTimeFormatter.format].
 */
class LocaleAwareDateFormatter(
    private val localeProvider: () -> Locale
) : AppDateFormatter {

    private val formatterCache = ConcurrentHashMap<String, DateTimeFormatter>()

    override fun formatDate(
        value: LocalDate,
        pattern: String
    ): String {
        val locale = localeProvider()

        // Cache key combines the pattern and the locale tag
        val key = pattern + "_" + locale.toLanguageTag()
        val formatter = formatterCache[key]
            ?: run {
                val f = DateTimeFormatter.ofPattern(pattern).withLocale(locale)
                // If another thread stored a formatter first, putIfAbsent returns that one, so
                // callers share it; DateTimeFormatter is immutable, so no locking is needed.
                formatterCache.putIfAbsent(key, f) ?: f
            }

        return formatter.format(value).toLocaleDigits(locale)
    }
}
