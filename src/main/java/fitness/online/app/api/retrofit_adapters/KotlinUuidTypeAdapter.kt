/*
 * Gson adapter that writes a Uuid through toString and reads it with Uuid.parse, with JSON null
 * mapped to null in both directions.
 */
package fitness.online.app.api.retrofit_adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * GSON adapter for a [kotlin.uuid.Uuid] format, for REST API usage.
 */
@OptIn(ExperimentalUuidApi::class)
class KotlinUuidTypeAdapter : TypeAdapter<Uuid?>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, uuid: Uuid?) {
        if (uuid == null) {
            writer.nullValue()
        } else {
            writer.value(uuid.toString())
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Uuid? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            // Uuid.parse throws IllegalArgumentException on a malformed string, and read lets that
            // propagate to the caller.
            return reader.nextString().let { str ->
                Uuid.parse(str)
            }
        }
    }
}
