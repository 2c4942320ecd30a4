/*
 * Gson adapter that writes an Instant with Instant.toString and reads it back through
 * InstantStringConverter, so the accepted input is whatever that converter parses. JSON null maps
 * to null in both directions.
 */
package fitness.online.app.api.retrofit_adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import fitness.online.app.core.domain.model.converter.InstantStringConverter
import java.io.IOException
import java.time.Instant

/**
 * GSON adapter for a backend [Instant] format.
 */
class InstantTypeAdapter : TypeAdapter<Instant?>() {

    private val converter = InstantStringConverter()

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, date: Instant?) {
        if (date == null) {
            writer.nullValue()
        } else {
            // Instant.toString gives ISO-8601 in UTC with a trailing Z and only as many fraction
            // digits as are needed.
            writer.value(date.toString())
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Instant? {
        // The null token must be consumed with nextNull so the reader moves past it; otherwise the
        // next read would see it again.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val dateStr = reader.nextString()
        return converter.fromStringToInstant(dateStr)
    }
}
