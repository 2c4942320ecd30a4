/*
 * Formats integers, decimals and decimals with a pattern in the locale read from the provider on
 * every call, then converts the digits for that locale. Each kind of format is cached per locale,
 * or per locale and pattern, and locked while it formats. The weight methods put the decimal
 * result into a string resource.
 */
package fitness.online.app.uiKit.utils.extensions.formatter

import android.content.res.Resources
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.measurementUnits.UserDishWeightUnit
import fitness.online.app.util.units.UserDishWeightValue
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class LocaleAwareNumberFormatter(
    private val localeProvider: () -> Locale,
    private val resources: Resources
) : AppNumberFormatter {

    /**
     * Fixes the locale for this instance's lifetime, while formats still go through the caches.
     */
    constructor(locale: Locale, resources: Resources) : this({ locale }, resources)

    private val integerFormats = ConcurrentHashMap<Locale, NumberFormat>()
    private val decimalFormats = ConcurrentHashMap<Locale, NumberFormat>()
    private val patternFormats = ConcurrentHashMap<Pair<Locale, String>, DecimalFormat>()

    override fun formatInteger(value: Int): String {
        val locale = localeProvider()

        val format = integerFormats[locale] ?: run {
            val f = NumberFormat.getIntegerInstance(locale)
            // If two threads race, putIfAbsent keeps the first stored format, and both use it.
            integerFormats.putIfAbsent(locale, f) ?: f
        }

        // NumberFormat holds mutable state and is not thread-safe, so the shared instance is
        // locked only for the format call, and digit conversion runs outside the lock.
        return synchronized(format) { format.format(value) }.toLocaleDigits(locale)
    }

    override fun formatDecimal(value: Number): String {
        val locale = localeProvider()
        val format = decimalFormats[locale] ?: run {
            val f = NumberFormat.getNumberInstance(locale)
            decimalFormats.putIfAbsent(locale, f) ?: f
        }

        return synchronized(format) { format.format(value) }.toLocaleDigits(locale)
    }

    override fun formatDecimalWithPattern(value: Number, pattern: String): String {
        val locale = localeProvider()
        // Keying on the pair gives the same pattern its own separators in each locale.
        val key = locale to pattern

        val format = patternFormats[key] ?: run {
            val f = DecimalFormat(pattern, DecimalFormatSymbols(locale))
            patternFormats.putIfAbsent(key, f) ?: f
        }

        return synchronized(format) { format.format(value) }.toLocaleDigits(locale)
    }

    /**
     * Always uses the gram template.
     */
    override fun formatUserWeightUnit(value: Number): String {
        return resources.getString(
            R.string.product_template_gram,
            formatDecimal(value)
        )
    }

    override fun formatUserDishWeight(value: UserDishWeightValue): String {
        val formatted = formatDecimal(value.userValue)

        // Chooses the template by unit, while the number is formatted the same way for both units.
        return when (value.unit) {
            UserDishWeightUnit.GRAMS -> resources.getString(R.string.product_template_gram, formatted)
            UserDishWeightUnit.OUNCES -> resources.getString(R.string.product_template_ounce, formatted)
        }
    }
}
