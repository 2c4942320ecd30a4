/*
 * Instant helpers for time arithmetic and for converting to Date, LocalDate and the start of the
 * day. Day-based conversions use the system default time zone.
 */
package fitness.online.app.core.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import timber.log.Timber

fun Instant.minusHours(hours: Long): Instant {
    return minus(hours, ChronoUnit.HOURS)
}

fun Instant.minusMinutes(minutes: Long): Instant {
    return minus(minutes, ChronoUnit.MINUTES)
}

/**
 * Date.from throws for instants outside Date's range; that is logged and turned into null.
 */
fun Instant.toDate(): Date? {
    return runCatching {
        Date.from(this)
    }.onFailure {
        Timber.e(it, "Unable to convert Instant to Date")
    }.getOrNull()
}

fun LocalDateTime.toInstant(
    zoneId: ZoneId
): Instant {
    return atZone(zoneId).toInstant()
}

fun Instant.toLocalDate(): LocalDate {
    return atZone(ZoneId.systemDefault()).toLocalDate()
}

/**
 * Truncates to local midnight in the default zone and converts back, so the result depends on the
 * device time zone.
 */
fun Instant.toStartOfDay(): Instant {
    return toLocalDate().atStartOfDay().toInstant(ZoneId.systemDefault())
}
