/*
 * Builds model markers from muscle analytics. Each muscle with a positive percentage becomes a
 * marker whose text is a localized, partly bolded percentage plus the muscle name. Its area colour
 * comes from MuscleActivityColorMapper.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.mappers

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleActivityColorMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleGroupAnalyticsFull
import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.locale.LocaleHelper
import java.text.NumberFormat

class MusclesModelMarkerMapper(
    val resourcesFacade: ResourcesFacade,
    val muscleActivityColorMapper: MuscleActivityColorMapper
) {
    fun map(muscleAnalytics: List<MuscleGroupAnalyticsFull>): List<MuscleModelMarker> {
        if (muscleAnalytics.isEmpty()) return emptyList()

        // One formatter is made per call and uses the app locale for separators. Fraction settings
        // made below stay on it for later items, but the integer branch is unaffected because it
        // formats an Int.
        val percentFormat = NumberFormat.getInstance(LocaleHelper.getLocale())

        return muscleAnalytics.mapNotNull {
            // Zero or negative percentages produce no marker, so the result can be shorter than
            // the input.
            val markerValue = it.progressPercentage.takeIf { percent -> percent > 0 }
                ?: return@mapNotNull null
            // Whole values print without decimals, so 12.0 gives 12. Other values keep up to two
            // fraction digits, so 12.5 gives 12.5.
            val percentString = if (markerValue % 1 == 0.0) {
                percentFormat.format(markerValue.toInt())
            } else {
                percentFormat.maximumFractionDigits = 2
                percentFormat.minimumFractionDigits = 0
                percentFormat.format(markerValue)
            }
            // The !! throws a NullPointerException if the conversion returns null.
            val arabicString = StringUtils.convertNumbersToArabic(percentString)!!
            val markerText = resourcesFacade.getString(
                R.string.muscle_activity_format,
                arabicString,
                it.muscle.name
            )

            val builder = SpannableStringBuilder()
            builder.append(markerText)
            // The bold span covers the first arabicString.length + 1 characters, for example five
            // characters for 12.5.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0, arabicString.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val markerString = SpannableString(builder)

            val markerColor = muscleActivityColorMapper.colorForPercentage(markerValue)

            MuscleModelMarker(
                id = it.muscle.id,
                percentage = markerValue,
                text = markerString,
                areaColor = markerColor
            )
        }
    }
}
