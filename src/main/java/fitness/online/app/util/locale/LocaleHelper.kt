@file:JvmName("LocaleInit")

package fitness.online.app.util.locale

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import fitness.online.app.util.DateUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app locale as the UI uses it, and the content locale the server gets.
 */
object LocaleHelper {

    /**
     * Languages whose formatting differs from the default, e.g. no space before units.
     */
    enum class LocalType {
        Korea,
        Chines,
        Japan,
        Default,
    }

    /**
     * The per-app override if one is set, otherwise the default locale.
     */
    fun getLocale(): Locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()

    /**
     * Every supported language with its default country, in [SupportedLocale] order.
     */
    fun getAllLocales(): List<Locale> = SupportedLocale.entries.map { SupportedLocale.defaultLocale(it) }

    /**
     * The first locale of the given resources' configuration, otherwise the app locale.
     */
    fun getLocale(resources: Resources): Locale = resources.configuration.locales.get(0) ?: getLocale()

    fun getLocaleType(): LocalType = when (getLocale().language) {
        SupportedLocale.KO.language -> LocalType.Korea
        SupportedLocale.ZH.language -> LocalType.Chines
        SupportedLocale.JA.language -> LocalType.Japan
        else -> LocalType.Default
    }

    /**
     * The content locale of the current app locale; read on each access.
     */
    val contentLocale: String
        get() = getContentLocale(getLocale())

    /**
     * The supported language the locale maps to, e.g. "kk-KZ" gives "ru" and an unsupported
     * language gives "en".
     */
    fun getContentLocale(locale: Locale): String =
        SupportedLocale.fromSystemLanguage(locale.language).language

    fun getContentLocale(resources: Resources): String =
        getContentLocale(resources.configuration.locales.get(0) ?: getLocale())

    fun isRu(resources: Resources): Boolean =
        getContentLocale(resources) == SupportedLocale.RU.language

    /**
     * A price kept as text, e.g. "1500.50", read as a number and shown with at most two decimals,
     * then the currency: "1500.5 RUB". Text that is not a number is shown as given.
     */
    @JvmStatic
    fun formatPriceParseDouble(price: String, currency: String): String {
        val amount = price.toDoubleOrNull()?.let { DecimalFormat("#.##").format(it) } ?: price
        return String.format(getLocale(), "%s %s", amount, currency)
    }

    /** The smallest price a trainer's service may have, as shown in the price hint: "2". */
    fun getServiceMinPriceString(): String = "2"

    /** The caption over a price input. */
    fun getPriceTitle(context: Context): String = context.getString(fitness.online.app.R.string.add_service_price_input_caption)
}

/**
 * Sets the locale-dependent formats for the locale the app starts with.
 */
fun init(context: Context) {
    DateUtils.defaultFormat = SimpleDateFormat(
        if (LocaleHelper.getLocaleType() == LocaleHelper.LocalType.Korea) "yyyy년 LLLL" else "LLLL yyyy",
        LocaleHelper.getLocale()
    )
}
