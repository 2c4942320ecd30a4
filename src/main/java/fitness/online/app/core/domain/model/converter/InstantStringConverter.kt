/*
 * Converts between Instant and ISO-8601 text for Room, writing with Instant.toString and reading
 * back through a chain of parsers that logs and returns null when none succeeds.
 * requireFromStringToInstant uses the same reader but throws instead of returning null.
 */
package fitness.online.app.core.domain.model.converter

import androidx.room.TypeConverter
import timber.log.Timber
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Room converter for [Instant] - [String].
 */
class InstantStringConverter {

    @TypeConverter
    fun fromInstantToString(instant: Instant?): String? = instant?.toString()

    @TypeConverter
    fun fromStringToInstant(value: String?): Instant? {
        if (value == null) return null
        // Each parser runs only if the one before it failed, so a date-only value fails the first
        // two and becomes midnight UTC of that day.
        return value
            .let { runCatching { Instant.parse(it) } }
            .recoverCatching {
                ZonedDateTime
                    .parse(value)
                    .toInstant()
            }
            .recoverCatching {
                LocalDate
                    .parse(value)
                    .atStartOfDay(ZoneOffset.UTC)
                    .toInstant()
            }
            .recoverCatching { throw InstantParseFailed(value, it) }
            .onFailure { error ->
                Timber.e(error, "Failed to parse date: $value")
            }
            .getOrNull()
    }

    /**
     * Converts string date and time to instant with assertion regarding date not null or wasn't parsed.
     *
     * @see fromStringToInstant
     */
    fun requireFromStringToInstant(value: String?): Instant {
        // Both null input and unparseable input reach this throw.
        return fromStringToInstant(value)
            ?: throw IllegalArgumentException("Expected to be date not null or parsed, but was: $value")
    }

    /**
     * Carries the input text and the last parser's failure, so the logged error shows what was
     * rejected.
     */
    class InstantParseFailed(
        input: String?,
        cause: Throwable,
    ) : Exception("Failed to parse date: $input", cause)
}
