/*
 * Replaces ASCII digits with the arabicDigits characters for the "ar" language only, and returns
 * every other string unchanged.
 */
@file:JvmName("LocaleDigitsKt")

package fitness.online.app.uiKit.utils.extensions.formatter

import java.util.Locale

private val arabicDigits = charArrayOf(
    '٠',
    '١',
    '٢',
    '٣',
    '٤',
    '٥',
    '٦',
    '٧',
    '٨',
    '٩',
)

fun String.toLocaleDigits(locale: Locale): String {
    if (locale.language != "ar") return this
    val sb = StringBuilder(length)
    for (ch in this) {
        val code = ch.code
        if (code in 0x30..0x39) {
            // The offset from 0x30 picks the entry, so '7' (0x37) maps to index 7.
            sb.append(arabicDigits[code - 0x30])
        } else {
            sb.append(ch)
        }
    }
    return sb.toString()
}
