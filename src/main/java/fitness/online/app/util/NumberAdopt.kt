package fitness.online.app.util

import fitness.online.app.util.locale.LocaleHelper
import java.text.NumberFormat

/**
 * A number given as text ("0", "12"), written again in the app locale (e.g. with its digits);
 * text that is not a whole number is returned as it is.
 */
fun String.numberAdopt(): String =
    toLongOrNull()?.let { NumberFormat.getIntegerInstance(LocaleHelper.getLocale()).format(it) } ?: this
