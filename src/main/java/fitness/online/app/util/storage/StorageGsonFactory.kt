/*
 * create builds the Gson that SharedPreferencesStorage uses by default, so Uuid fields of stored
 * objects round-trip as strings.
 */
package fitness.online.app.util.storage

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Gson for values kept in local storage. Uuid is written as its string form.
 */
@OptIn(ExperimentalUuidApi::class)
object StorageGsonFactory {

    fun create(): Gson = GsonBuilder()
        .registerTypeAdapter(Uuid::class.java, UuidTypeAdapter().nullSafe())
        .create()

    private class UuidTypeAdapter : TypeAdapter<Uuid>() {
        override fun write(out: JsonWriter, value: Uuid) {
            out.value(value.toString())
        }

        override fun read(reader: JsonReader): Uuid? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            // A malformed string makes Uuid.parse throw a RuntimeException, which readObject turns
            // into an IOException.
            return Uuid.parse(reader.nextString())
        }
    }
}
