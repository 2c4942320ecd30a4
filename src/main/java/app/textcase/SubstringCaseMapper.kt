/*
 * Cuts text from min up to but not including max, then changes the case of that slice with
 * localeList; id picks decapitalize, capitalize, upper case or lower case.
 */
package app.textcase

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.decapitalize
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.toUpperCase

/**
 * Returns the [min]..[max] range of a string with a case change applied; [id] selects the change.
 */
class SubstringCaseMapper(
    @JvmField
    val id: Int,
    @JvmField
    val localeList: LocaleList,
) : Function3<String, Int, Int, String> {

    override operator fun invoke(
        text: String,
        min: Int,
        max: Int,
    ): String {
        // Ids 0 and 1 alter only the first character, so they act only on a slice that starts at
        // index 0; a slice taken from mid-string comes back unchanged.
        when (id) {
            0 -> {
                // For "Hello World", min 0 and max 5 give "hello", while min 6 and max 11 return
                // "World" exactly as cut.
                return if (min == 0) {
                    val substring = text.substring(min, max)
                    substring.decapitalize(localeList)
                } else {
                    text.substring(min, max)
                }
            }

            1 -> {
                return if (min == 0) {
                    val substring = text.substring(min, max)
                    substring.capitalize(localeList)
                } else {
                    text.substring(min, max)
                }
            }

            // Id 2 uppercases the slice; every other id, negative ones too, lowercases it.
            2 -> {
                val substring = text.substring(min, max)
                return substring.toUpperCase(localeList)
            }

            else -> {
                // As in every branch, substring throws IndexOutOfBoundsException when min is
                // negative, max exceeds the length, or min is greater than max.
                val substring = text.substring(min, max)
                return substring.toLowerCase(localeList)
            }
        }
    }
}
