/*
 * Gson adapter that reads and writes LocalDate in ISO_LOCAL_DATE form, year-month-day separated by
 * dashes, with JSON null mapped to null in both directions.
 */
package fitness.online.app.api.retrofit_adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * GSON adapter for a [LocalDate] format, which is yyyy-MM-dd.
 */
class LocalDateTypeAdapter : TypeAdapter<LocalDate?>() {

    /**
     * ISO_LOCAL_DATE pads month and day to two digits and writes years past four digits with a
     * leading sign.
     */
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, date: LocalDate?) {
        if (date == null) {
            writer.nullValue()
        } else {
            writer.value(formatter.format(date))
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): LocalDate? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val dateStr = reader.nextString()
        // parse throws DateTimeParseException when the text does not match the format;
        // LocalDate.from then builds the date from the parsed fields.
        return formatter.parse(dateStr).let { LocalDate.from(it) }
    }
}
