/*
 * Formats an Instant as a numeric date that shows the year only for instants before the start of
 * the current year, and memoises each result per instant.
 */
package fitness.online.app.util.formatter

import android.content.Context
import android.text.format.DateUtils
import androidx.collection.mutableScatterMapOf
import fitness.online.app.util.DateUtilsKt
import java.time.Instant

class InstantDateWithDiffYearFormatter(
    private val context: Context,
) : InstantFormatter {

    val cache = mutableScatterMapOf<Instant, String>()
    /**
     * Captured once at construction, so an instance keeps this year boundary for its whole
     * lifetime.
     */
    private val startOfCurrentYear = DateUtilsKt.startOfCurrentYear

    /**
     * Instants on or after the boundary, including future ones, get FORMAT_NO_YEAR.
     */
    override fun format(instant: Instant): String = cache[instant]
        ?: DateUtils.formatDateTime(
            context,
            instant.toEpochMilli(),
            DateUtils.FORMAT_NUMERIC_DATE.let { flag ->
                flag or DateUtils.FORMAT_SHOW_DATE or (instant.takeIf { it.isBefore(startOfCurrentYear) }
                    ?.let { DateUtils.FORMAT_SHOW_YEAR }
                    ?: DateUtils.FORMAT_NO_YEAR)
            },
        ).also { cache[instant] = it }
}
