/*
 * Joins sets, repeats and an optional weight with the x divider, or returns null unless both
 * counts are positive.
 */
package fitness.online.app.util.trainings

import fitness.online.app.util.StringUtils
import fitness.online.app.util.locale.LocaleHelper
import java.util.LinkedList

class DayExerciseCommonTypeFormatter {

    fun formatRecommendations(
        setsCount: Int,
        repeats: Int?,
        formattedWeight: () -> CharSequence?
    ): String? {
        return if (repeats != null && setsCount > 0 && repeats > 0) {
            LinkedList<CharSequence>().apply {
                addLast(StringUtils.getNumberString(setsCount, LocaleHelper))
                addLast(StringUtils.getNumberString(repeats, LocaleHelper))
                // The weight lambda runs only after the counts pass. Empty weight text is skipped,
                // so 3 sets and 10 repeats give just two parts.
                formattedWeight()?.takeIf { it.isNotEmpty() }?.let {
                    addLast(it)

                }
            }.joinToString(StringUtils.modifyDivider("x"))
        } else {
            null
        }
    }

}
