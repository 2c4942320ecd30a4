/*
 * Builds a DecimalFormat for a pattern whose decimal separator is always a dot, while other
 * symbols follow the default locale.
 */
package com.lannera.online.app.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object FormatHelper {
    fun getDecimalFormatter(pattern: String): DecimalFormat {
        val decimalFormatSymbols = DecimalFormatSymbols().apply {
            decimalSeparator = '.'
        }
        return DecimalFormat(pattern, decimalFormatSymbols)
    }
}
