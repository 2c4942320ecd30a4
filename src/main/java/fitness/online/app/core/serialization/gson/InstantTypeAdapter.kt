/*
 * Gson adapter that writes an Instant as its ISO-8601 UTC string and reads one back through
 * InstantStringConverter. JSON null maps to null in both directions.
 */
package fitness.online.app.core.serialization.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import fitness.online.app.core.domain.model.converter.InstantStringConverter
import java.time.Instant

internal class InstantTypeAdapter : TypeAdapter<Instant>() {

  private val converter = InstantStringConverter()

  override fun read(reader: JsonReader): Instant? {
    // The null token must be consumed with nextNull. Otherwise the reader stays on it and the next
    // read fails.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    return converter.fromStringToInstant(reader.nextString())
  }

  override fun write(writer: JsonWriter, date: Instant?) {
    if (date == null) {
      writer.nullValue()
      return
    }

    // Instant.toString always ends in Z, whatever zone the value came from.
    writer.value(date.toString())
  }
}
