package fitness.online.app.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import fitness.online.app.R
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.locale.SupportedLocale
import java.text.NumberFormat

/**
 * Text helpers that depend on the app locale.
 */
object StringUtils {

    private const val WESTERN_DIGITS = "0123456789"

    /** The digit zero, e.g. the middle mark of a gauge whose scale runs from minus to plus. */
    const val ZERO_DIGIT = "0"
    private const val ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩"

    /**
     * In the Arabic app locale, replaces the digits 0-9 with Arabic-Indic digits; other locales get
     * the text unchanged. Null stays null.
     */
    @JvmStatic
    /** Whether the text is null or holds only whitespace. */
    fun isEmptyTrimmed(text: String?): Boolean = text?.trim().isNullOrEmpty()

    fun convertNumbersToArabic(text: String?): String? {
        if (text == null || LocaleHelper.getLocale().language != SupportedLocale.AR.language) return text
        return buildString(text.length) {
            for (char in text) {
                val digit = WESTERN_DIGITS.indexOf(char)
                append(if (digit >= 0) ARABIC_DIGITS[digit] else char)
            }
        }
    }

    /**
     * Replaces Arabic-Indic digits with the digits 0-9, whatever the app locale, so the text can
     * be parsed or sent. Null stays null.
     */
    @JvmStatic
    fun convertNumbersFromArabic(text: String?): String? {
        if (text == null) return null
        return buildString(text.length) {
            for (char in text) {
                val digit = ARABIC_DIGITS.indexOf(char)
                append(if (digit >= 0) WESTERN_DIGITS[digit] else char)
            }
        }
    }

    /**
     * The number written in the app locale, e.g. with that locale's digits.
     */
    @JvmStatic
    fun getNumberString(number: Int, localeHelper: LocaleHelper): String =
        NumberFormat.getIntegerInstance(localeHelper.getLocale()).format(number)

    /**
     * A fractional number written in the app locale, with at most three decimals and no trailing
     * zeros: 12.5 gives "12.5", 40.0 gives "40".
     */
    /**
     * A whole number written in the app locale.
     */
    @JvmStatic
    fun getNumberString(number: Long): String =
        NumberFormat.getIntegerInstance(LocaleHelper.getLocale()).format(number)

    @JvmStatic
    fun getNumberString(number: Double): String =
        NumberFormat.getNumberInstance(LocaleHelper.getLocale()).format(number)

    /**
     * True when the user has enlarged the system font, so that long labels take the smaller size.
     */
    @JvmStatic
    fun shouldUseSmallText(): Boolean = android.content.res.Resources.getSystem().configuration.fontScale > 1f

    /**
     * True when the app locale is written right to left.
     */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(LocaleHelper.getLocale()) == View.LAYOUT_DIRECTION_RTL

    /**
     * A measurement's row title with its unit, e.g. "Weight, kg", from the title's resource and the
     * unit label.
     */
    fun formatMeasurementsTitle(context: Context, @StringRes titleResId: Int, unitLabel: String): String =
        context.getString(R.string.measurements_title_template, context.getString(titleResId), unitLabel)
}
