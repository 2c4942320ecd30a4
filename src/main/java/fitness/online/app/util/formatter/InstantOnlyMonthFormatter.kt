/*
 * Formats an Instant as an abbreviated month and year without the day, caching each result by
 * instant in a map that only grows and is never cleared here.
 */
package fitness.online.app.util.formatter

import android.content.Context
import android.text.format.DateUtils
import androidx.collection.mutableScatterMapOf
import java.time.Instant

class InstantOnlyMonthFormatter(private val context: Context) : InstantFormatter {

    val cache = mutableScatterMapOf<Instant, String>()

    override fun format(instant: Instant): String = cache[instant]
        ?: DateUtils.formatDateTime(
            context,
            instant.toEpochMilli(),
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_MONTH_DAY or
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR,
        ).also { cache[instant] = it }
}
