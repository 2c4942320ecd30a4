/*
 * Gson adapter that stores a LocalDate as an ISO local date string, year-month-day with no time or
 * zone, and parses the same form back. Null maps to JSON null.
 */
package fitness.online.app.core.serialization.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class LocalDateTypeAdapter : TypeAdapter<LocalDate>() {

  val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE


  override fun read(reader: JsonReader): LocalDate? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    // A string in any other form makes parse throw DateTimeParseException, which propagates out of
    // Gson to its caller.
    return LocalDate.from(formatter.parse(reader.nextString()))
  }

  override fun write(writer: JsonWriter, date: LocalDate?) {
    if (date == null) {
      writer.nullValue()
      return
    }

    writer.value(formatter.format(date))
  }
}
