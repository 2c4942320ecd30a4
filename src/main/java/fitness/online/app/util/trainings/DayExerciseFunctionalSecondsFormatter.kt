/*
 * Builds the recommendation for timed functional exercises from an optional set count, the x
 * divider, the seconds and the seconds label. It returns null when the seconds are missing or not
 * positive.
 */
package fitness.online.app.util.trainings

import android.content.res.Resources
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.util.StringUtils
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.units.MeasurementUnitsFormatter

class DayExerciseFunctionalSecondsFormatter {

    private val unitsFormatter: MeasurementUnitsFormatter = App.singletonEntryPoint.measurementFormatter()


    fun formatRecommendations(
        resources: Resources,
        secondsToDo: Int?,
        setsCount: Int
    ): String? {
        val recommendation = StringBuilder()
        if (secondsToDo != null && secondsToDo > 0) {
            // Any positive set count is shown, including one, unlike the cardio formatter. With 0
            // sets and 30 seconds, only 30, the separator and the label remain.
            if (setsCount > 0) {
                recommendation.append(StringUtils.getNumberString(setsCount, LocaleHelper))
                recommendation.append(StringUtils.modifyDivider("x"))
            }
            recommendation.append(StringUtils.getNumberString(secondsToDo, LocaleHelper))
            recommendation.append(unitsFormatter.unitsSeparator())
            recommendation.append(resources.getString(R.string.lbl_sec))
        }

        return recommendation.toString().takeIf { it.isNotBlank() }
    }

}
