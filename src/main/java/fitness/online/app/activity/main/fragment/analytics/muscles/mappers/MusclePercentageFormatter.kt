/*
 * Formats muscle percentages for display with a pattern of at most two decimals placed inside a
 * string resource. It returns null when a muscle has no positive value and a dash when the data is
 * locked.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.mappers

import fitness.online.app.R
import fitness.online.app.util.ResourcesFacade
import java.text.DecimalFormat

class MusclePercentageFormatter(private val resourcesFacade: ResourcesFacade) {
    private val decimalFormat = DecimalFormat(PERCENTAGE_PATTERN)

    /**
     * Presence is checked before locking, so a locked muscle without a positive percentage still
     * yields null rather than the dash.
     */
    public fun getFormattedPercentage(
        map: Map<Int, Double>,
        muscleId: Int,
        isLocked: Boolean
    ): String? = getPercentageOrNull(map = map, muscleId = muscleId)
        ?.let { percentage -> if (isLocked) NO_PERCENTAGE_VALUE else percentage }

    public fun formatChildMuscleTitle(muscleName: String): String =
        resourcesFacade.getString(R.string.muscles_children_percentage_pattern, muscleName)


    fun formatPercentage(percentage: Double): String =
        resourcesFacade.getString(R.string.muscles_percentage_pattern, decimalFormat.format(percentage))

    /**
     * Example: 12.5 is formatted as "12.5" and 30.0 as "30", each inside the resource pattern. A
     * value of 0, a negative value or a missing id gives null.
     */
    fun getPercentageOrNull(map: Map<Int, Double>, muscleId: Int): String? =
        map[muscleId]?.takeIf { percentage -> percentage > 0 }?.let(::formatPercentage)

    companion object {
        private const val PERCENTAGE_PATTERN = "0.##"
        const val NO_PERCENTAGE_VALUE = "-"
    }
}
