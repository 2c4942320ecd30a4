/*
 * Stores LocalDate and LocalTime as ISO local text. Null text on read gives null.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class LocalDateConverter {
    @TypeConverter
    fun fromStringToLocalDate(stringDate: String?): LocalDate? {
        if (stringDate == null) return null
        // Text that is not in ISO form makes parse throw DateTimeParseException, which is not
        // caught here.
        return LocalDate.parse(stringDate, localDateFormatter)
    }

    @TypeConverter
    fun fromStringToLocalTime(stringDate: String?): LocalTime? {
        if (stringDate == null) return null
        return LocalTime.parse(stringDate, localTimeFormatter)
    }

    @TypeConverter
    fun fromLocalDateToString(localDate: LocalDate): String? = localDate.format(localDateFormatter)

    @TypeConverter
    fun fromLocalTimeToString(localDate: LocalTime): String? = localDate.format(localTimeFormatter)

    /**
     * Property initializers run at construction, so these formatters exist before any converter
     * call even though they are declared last.
     */
    private val localDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    private val localTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME
}
