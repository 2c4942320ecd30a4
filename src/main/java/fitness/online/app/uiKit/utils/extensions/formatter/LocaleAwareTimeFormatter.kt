/*
 * Formats times in the short localized style of the locale read on every call, caches one
 * immutable formatter per locale, and converts the digits afterwards.
 */
package fitness.online.app.uiKit.utils.extensions.formatter

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class LocaleAwareTimeFormatter(
    private val localeProvider: () -> Locale
) : AppTimeFormatter {

    constructor(locale: Locale) : this({ locale })

    private val formatters = ConcurrentHashMap<Locale, DateTimeFormatter>()

    override fun formatTime(value: LocalTime): String {
        val locale = localeProvider()

        val formatter = formatters[locale] ?: run {
            // SHORT style lets the locale choose the hour cycle and layout.
            val f = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)
            val old = formatters.putIfAbsent(locale, f)
            old ?: f
        }

        return formatter.format(value).toLocaleDigits(locale)
    }
}
