/*
 * Builds the cardio recommendation from the set count, minutes and a pulse range, using localized
 * numbers and the units separator. Pieces are appended in order to one builder, and a blank result
 * becomes null.
 */
package fitness.online.app.util.trainings

import android.content.res.Resources
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.util.StringUtils
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.units.MeasurementUnitsFormatter

class DayExerciseCardioFormatter {

    private val unitsFormatter: MeasurementUnitsFormatter = App.singletonEntryPoint.measurementFormatter()


    fun formatRecommendations(
        resources: Resources,
        minutesToDo: Int,
        minPulse: Int?,
        maxPulse: Int?,
        mainSetsCount: Int,
        localeHelper: LocaleHelper
    ): String? {
        val recommendation = StringBuilder()

        // The set prefix appears only for two or more sets. For example, 3 sets and 20 minutes
        // give 3, the x divider, 20, the separator and the minute label.
        if (mainSetsCount > 1) {
            recommendation.append(StringUtils.getNumberString(mainSetsCount, localeHelper))
            recommendation.append(StringUtils.modifyDivider("x"))
        }

        if (minutesToDo > 0) {
            recommendation.append(StringUtils.getNumberString(minutesToDo, localeHelper))
            recommendation.append(unitsFormatter.unitsSeparator())
            recommendation.append(resources.getString(R.string.lbl_minute))
        }

        // A zero pulse is treated like null and adds nothing.
        minPulse?.takeIf { it != 0 }?.let {
            if (recommendation.isNotEmpty()) {
                recommendation.append(", ")
            }
            recommendation.append(StringUtils.getNumberString(it, localeHelper))
        }
        // With both bounds, the cardio divider joins them; for example, 120 and 150 give 120,
        // divider, 150. With only a max, a comma follows the minutes when there are any.
        maxPulse?.takeIf { it != 0 }?.let {
            if (minPulse != null && minPulse != 0) {
                recommendation.append(
                    StringUtils.modifyDivider(resources.getString(R.string.recommendations_cardio_divider))
                )
            } else if (minutesToDo > 0) {
                recommendation.append(", ")
            }
            recommendation.append(StringUtils.getNumberString(it, localeHelper))
        }
        // The pulse label is added once, after whichever bounds were written.
        if ((minPulse != null && minPulse != 0) || (maxPulse != null && maxPulse != 0)) {
            recommendation.append(resources.getString(R.string.lbl_pulse))
        }
        // For example, one set, zero minutes and no pulse leave the builder empty, so null is
        // returned.
        return recommendation.toString().takeIf { it.isNotBlank() }
    }

}
