package fitness.online.app.util

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

object DateUtilsKt {

    /**
     * January 1 of the current year at midnight in the device zone, computed on each read.
     */
    val startOfCurrentYear: Instant
        get() = LocalDate.now()
            .withDayOfYear(1)
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
}
