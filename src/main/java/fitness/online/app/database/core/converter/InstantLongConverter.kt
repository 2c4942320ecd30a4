/*
 * Stores Instant as whole epoch seconds, and null passes through both ways.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import java.time.Instant

class InstantLongConverter {
    @TypeConverter
    fun formLongToInstant(epochSeconds: Long?): Instant? {
        epochSeconds ?: return null
        return Instant.ofEpochSecond(epochSeconds)
    }

    @TypeConverter
    fun fromInstantToLong(dateTime: Instant?): Long? {
        dateTime ?: return null
        // Sub-second parts are dropped: an Instant 10.9 seconds after the epoch is stored as 10.
        return dateTime.epochSecond
    }
}
