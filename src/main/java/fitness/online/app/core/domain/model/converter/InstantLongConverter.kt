package fitness.online.app.core.domain.model.converter

import androidx.room.TypeConverter
import java.time.Instant

/**
 * Room converter for [Instant] - [Long],
 * where [Long] is epoch seconds.
 */
class InstantLongConverter {

    /**
     * Sub-second precision is dropped, so an instant at 12:00:00.750 is read back as 12:00:00.
     */
    @TypeConverter
    fun fromInstantToLong(dateTime: Instant?): Long? = dateTime?.epochSecond

    @TypeConverter
    fun fromLongToInstant(epochSeconds: Long?): Instant? = epochSeconds?.let {
        Instant.ofEpochSecond(it)
    }
}
