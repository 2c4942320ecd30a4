/*
 * Gson adapter that stores a Kotlin Uuid as its standard hex-and-dash string and reads it back
 * with Uuid.parse. JSON null and a null value both pass through as null.
 */
package fitness.online.app.core.serialization.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlin.uuid.Uuid

internal class KotlinUuidTypeAdapter : TypeAdapter<Uuid>() {

  override fun read(reader: JsonReader): Uuid? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    // Uuid.parse throws IllegalArgumentException when the string is not a valid UUID.
    return Uuid.parse(reader.nextString())
  }

  override fun write(writer: JsonWriter, date: Uuid?) {
    if (date == null) {
      writer.nullValue()
      return
    }

    writer.value(date.toString())
  }
}
