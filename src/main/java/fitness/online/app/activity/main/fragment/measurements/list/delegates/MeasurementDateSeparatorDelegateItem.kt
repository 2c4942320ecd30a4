/*
 * Data for one date separator row in the measurements list.
 */
package fitness.online.app.activity.main.fragment.measurements.list.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.time.Instant

data class MeasurementDateSeparatorDelegateItem(
    val formattedDate: String,
    val startOfDay: Instant,
) : AdapterDelegateItem {
    /**
     * The id depends only on startOfDay, not formattedDate, so two separators for the same day get
     * equal ids.
     */
    override val id: Long
        get() = "measurement_date_separator_${startOfDay.toEpochMilli()}".hashCode().toLong()
}
