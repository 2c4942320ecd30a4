package fitness.online.app.util.locale

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import fitness.online.app.util.DateUtils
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
